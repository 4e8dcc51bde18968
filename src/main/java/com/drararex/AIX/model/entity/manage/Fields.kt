/*
 * Holds thirteen read-only, non-null String values in one data class, so the generated equals,
 * hashCode, toString and copy cover every one of them.
 */
package com.drararex.AIX.model.entity.manage

/**
 * Property names keep their mixed casing as declared.
 */
data class Fields(val BillToEmail:String,
                  val BillToFirstName:String,
                  val BillToLastName:String,
                  val CCCarrierCode:String,
                  val FPSEnabled:String,
                  val OriginalLocation:String,
                  val SPPAYID:String,
                  val TransactionTypeIndicator:String,
                  val bankcode:String,
                  val furl:String,
                  val pg:String,
                  val phone:String,
                  val surl:String)
