/*
 * SSR entry record for one passenger key with a nested MarketC; note and ssrDetail are untyped Any
 * values.
 */
package com.drararex.AIX.model.entity.checkIn

data class PassengerSsrC(
    val count: Int,
    val feeCode: String,
    val inBundle: Boolean,
    val isConfirmed: Boolean,
    val isConfirmingUnheld: Boolean,
    val market: MarketC,
    val note: Any,
    val passengerKey: String,
    val ssrCode: String,
    val ssrDetail: Any,
    val ssrDuration: Int,
    val ssrKey: String,
    val ssrNumber: Int
)
