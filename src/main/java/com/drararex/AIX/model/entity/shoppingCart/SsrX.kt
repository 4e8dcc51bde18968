/*
 * Holds one entry tied to a passenger key, with counts, codes, flags and a market; note and
 * ssrDetail are typed Any, so any value fits.
 */
package com.drararex.AIX.model.entity.shoppingCart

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
