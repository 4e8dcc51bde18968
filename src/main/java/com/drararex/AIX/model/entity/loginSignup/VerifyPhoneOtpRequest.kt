/*
 * Groups a phone number, its country code, a one-time code and consent flags into one immutable
 * value.
 */
package com.drararex.AIX.model.entity.loginSignup

data class VerifyPhoneOtpRequest(
    val codeChallenge: String,
    val consentType: String,
    val countryCode: String,
    val loyalCustomer: String,
    val marketingCommunication: Boolean,
    val otp: String,
    val phone: String,
    val privacyPolicyAccepted: Boolean,
    val programTnC: Boolean,
    val redirectUrl: String,
    val refId: String
)
