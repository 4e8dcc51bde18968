/*
 * Immutable payment request carrying amount as a Double, currency code, installment count, payment
 * fields and method code.
 */
package com.drararex.AIX.model.entity.payments

data class TPMPaymentRequest(
    val amount: Double,
    val currencyCode: String,
    val installments: Int,
    val paymentFields: PaymentFields,
    val paymentMethodCode: String
)
