/*
 * Groups thirteen non-null String values in one immutable data class. Property names keep their
 * mixed casing, so callers must use them exactly as written.
 */
package com.drararex.AIX.model.entity.splitBooking

data class Fields(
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
