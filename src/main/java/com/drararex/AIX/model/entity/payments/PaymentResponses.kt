/*
 * Bundles a default payment amount, per-method fees keyed by string, and the payment type groups.
 */
package com.drararex.AIX.model.entity.payments

data class PaymentResponses(
    val defaultPaymentAmount: DefaultPaymentAmount,
    val paymentMethodTypes: Map<String, PaymentMethodFee2>,
    val paymentTypes: List<PaymentTypes>
)
