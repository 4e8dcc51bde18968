/*
 * Pairs one TPMPaymentRequest with a navToken string, and data class equality compares both.
 */
package com.drararex.AIX.model.entity.payments

data class TPMPaymentRequestWrapper(
    val paymentRequest: TPMPaymentRequest,
    val navToken: String
)
