/*
 * Holds thirteen text values, FPSEnabled included, in a data class, so equality, hashing and copy
 * use every field.
 */
package com.drararex.AIX.model.entity.manage

data class WithPnrFields(
    val BillToEmail: String,
    val BillToFirstName: String,
    val BillToLastName: String,
    val CCCarrierCode: String,
    val FPSEnabled: String,
    val OriginalLocation: String,
    val SPPAYID: String,
    val TransactionTypeIndicator: String,
    val bankcode: String,
    val furl: String,
    val pg: String,
    val phone: String,
    val surl: String
)
