/*
 * Leaner counterpart of VerifyPhoneOtpRequest: a numeric clientId replaces the consent flags, code
 * challenge and redirect URL.
 */
package com.drararex.AIX.model.entity.loginSignup

data class VerifyPhoneRequest(
    val clientId: Int,
    val countryCode: String,
    val loyalCustomer: String,
    val otp: String,
    val phone: String,
    val refId: String
)
