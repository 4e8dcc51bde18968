/*
 * Immutable Ssr record of counts, codes, flags and a Market; note and ssrDetail take any non-null
 * value.
 */
package com.drararex.AIX.model.entity.checkIn

data class Ssr(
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
    val ssrDuration: Int,
    val ssrKey: String,
    val ssrNumber: Int
)
