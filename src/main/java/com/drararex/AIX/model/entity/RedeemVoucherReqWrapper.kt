/*
 * Pairs a voucher redemption request with the navToken carried alongside it.
 */
package com.drararex.AIX.model.entity

data class RedeemVoucherReqWrapper(
    val redeemVoucherReq: RedeemVoucherReq,
    val navToken: String
)
