/*
 * Holds the same fields as RedeemVoucherReq plus a nested CommitRequestZeroPriceReq, bundling
 * redemption with a commit request.
 */
package com.drararex.AIX.model.entity

data class RedeemVoucherZeroPriceReq(
    val referenceCode: String,
    val currencyCode: String,
    val paymentMethodCode: String,
    val amount: Double,
    val overrideRestrictions: Boolean,
    val commitRequest: CommitRequestZeroPriceReq
)
