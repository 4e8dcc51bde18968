/*
 * Groups a payment amount's breakdown, currency and record identifiers; bookingKey is untyped.
 */
package com.drararex.AIX.model.entity.payments

data class PaymentAmountResponse(
    val bookingKey: Any,
    val breakdown: Breakdown,
    val currencyCode: String,
    val info: PaymentInfo,
    val recordId: String,
    val recordLocator: String
)
