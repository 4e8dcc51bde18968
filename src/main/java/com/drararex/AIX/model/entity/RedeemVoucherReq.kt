/*
 * Immutable request naming a voucher reference, currency, payment method, amount and override
 * flag.
 */
package com.drararex.AIX.model.entity

data class RedeemVoucherReq(
    val referenceCode: String,
    val currencyCode: String,
    val paymentMethodCode: String,
    val amount: Double,
    val overrideRestrictions: Boolean
)
