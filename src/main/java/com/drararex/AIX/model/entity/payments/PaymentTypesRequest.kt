/*
 * Carries the amount, currency code, userPayment value and carrier code for a payment-types query.
 */
package com.drararex.AIX.model.entity.payments

data class PaymentTypesRequest(
    val amount: Double,
    val currencyCode: String,
    val userPayment: String,
    val carrierCode: String
)
