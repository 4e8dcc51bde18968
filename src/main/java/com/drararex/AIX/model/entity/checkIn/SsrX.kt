/*
 * Same fields as Ssr except that market is a MarketX; note and ssrDetail accept any non-null
 * value.
 */
package com.drararex.AIX.model.entity.checkIn

data class SsrX(
    val count: Int,
    val feeCode: String,
    val inBundle: Boolean,
    val isConfirmed: Boolean,
    val isConfirmingUnheld: Boolean,
    val market: MarketX,
    val note: Any,
    val passengerKey: String,
    val ssrCode: String,
    val ssrDetail: Any,
    val ssrDuration: Int,
    val ssrKey: String,
    val ssrNumber: Int
)
