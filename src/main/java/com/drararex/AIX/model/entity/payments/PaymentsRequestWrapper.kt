/*
 * Immutable value holder pairing a PaymentRequest with its navToken string.
 */
package com.drararex.AIX.model.entity.payments

data class PaymentsRequestWrapper(
    val paymentRequest: PaymentRequest,
    val navToken: String
)
