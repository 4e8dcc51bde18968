/*
 * Bundles a PaymentRequest with a required navToken and paymentPath string.
 */
package com.drararex.AIX.model.entity.payments

data class PaymentRequestWrapper(
    val paymentRequest: PaymentRequest,
    val navToken: String,
    val paymentPath: String
)
