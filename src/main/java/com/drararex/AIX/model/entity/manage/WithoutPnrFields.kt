/*
 * Immutable holder of thirteen non-null String values; as a data class, its equals, hashCode and
 * copy cover all of them.
 */
package com.drararex.AIX.model.entity.manage

data class WithoutPnrFields(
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
