/*
 * Pairs a RedeemVoucherZeroPriceReq with a navToken, under the field name redeemVoucherReq.
 */
package com.drararex.AIX.model.entity

data class RedeemVoucherZeroPriceReqWrapper(
    val redeemVoucherReq: RedeemVoucherZeroPriceReq,
    val navToken: String
)
