/*
 * Holds the fields of a payment request as a data class. Only amount, failureUrl and successUrl
 * are var, so they can be reassigned after construction.
 */
package com.drararex.AIX.model.entity.payments

data class IBPaymentRequest(
    var amount: Double,
    val bankName: String,
    val currencyCode: String,
    val email: String,
    var failureUrl: String,
    val firstName: String,
    val lastName: String,
    val paymentType: String,
    val phone: String,
    var successUrl: String
)
