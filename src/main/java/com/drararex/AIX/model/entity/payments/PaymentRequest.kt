/*
 * Carries one payment request's data: payer and contact details, card, bank or VPA fields,
 * redirect URLs and billing address. Most fields are nullable with null defaults, so callers pass
 * only what they have.
 */
package com.drararex.AIX.model.entity.payments

/**
 * amount and the address fields are var, so they can change after construction; info is an array,
 * so the generated equals compares it by reference.
 */
data class PaymentRequest(
    val accountHolderName: String?,
    var amount: String,
    val card: String? = null,
    val cardNumber: String? = null,
    val cardType: String? = null,
    val currencyCode: String?,
    val email: String?,
    val exiprationDate: String? = null,
    val failureUrl: String?,
    val firstName: String?,
    val lastName: String?,
    val phone: String?,
    val successUrl: String?,
    val verificationCode: String? = null,
    val bankName: String? = null,
    val paymentType: String?,
    val browserReferer: String? = null,
    val browserUserAgent: String? = null,
    val ipAddress: String? = null,
    val vpa: String? = null,
    val returnUrl: String? = null,
    val carrierCode: String? = "I5",
    val info: Array<Any?>?,
    var address1: String? = null,
    var address2: String? = null,
    var city: String? = null,
    var country: String? = null,
    var billingPhone: String? = null,
    var mobileCountryCode: String? = null,
    var postalCode: String? = null
)
