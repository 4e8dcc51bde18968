/*
 * Immutable value tying an ssrCode to a passengerKey and Market, with its fee code, count and
 * confirmation flags.
 */
package com.drararex.AIX.model.entity.payments

data class SsrX(
    val count: Int,
    val feeCode: String,
    val inBundle: Boolean,
    val isConfirmed: Boolean,
    val isConfirmingUnheld: Boolean,
    val market: Market,
    val note: Any,
    val passengerKey: String,
    val ssrCode: String,
    val ssrDetail: Any,
    val ssrDuration: String,
    val ssrKey: String,
    val ssrNumber: Int
)
