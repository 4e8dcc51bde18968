/*
 * Carries one card payment's data; equality and copy use all fourteen values.
 */
package com.drararex.AIX.model.entity.payments

/**
 * Only amount, failureUrl and successUrl are var, so only they can change after construction.
 */
data class CardPaymentRequest(
    val accountHolderName: String,
    var amount: Double,
    val card: String,
    val cardNumber: String,
    val cardType: String,
    val currencyCode: String,
    val email: String,
    val exiprationDate: String,
    var failureUrl: String,
    val firstName: String,
    val lastName: String,
    val phone: String,
    var successUrl: String,
    val verificationCode: String
)
