/*
 * Holds a booking key, record locator, PaymentInfo and its list of Payment entries.
 */
package com.drararex.AIX.model.entity.payments

data class PaymentUrlResponse(
    val bookingKey: String,
    val info: PaymentInfo,
    val payments: List<Payment>,
    val recordLocator: String
)
