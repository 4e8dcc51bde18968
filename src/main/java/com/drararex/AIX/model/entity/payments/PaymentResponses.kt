package com.drararex.AIX.model.entity.payments

/**
 * paymentMethodTypes is keyed by a string, so lookups rely on exact key spelling.
 */
data class PaymentResponses(
    val defaultPaymentAmount: DefaultPaymentAmount,
    val paymentMethodTypes: Map<String, PaymentMethodFee>,
    val paymentTypes: List<PaymentTypes>
)
