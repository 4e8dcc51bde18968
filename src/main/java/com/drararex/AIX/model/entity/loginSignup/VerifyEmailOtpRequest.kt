/*
 * Groups nine non-null, read-only fields, three Boolean flags and six strings, into one value with
 * generated equality and copy.
 */
package com.drararex.AIX.model.entity.loginSignup

data class VerifyEmailOtpRequest(
    val codeChallenge: String,
    val consentType: String,
    val email: String,
    val marketingCommunication: Boolean,
    val otp: String,
    val privacyPolicyAccepted: Boolean,
    val programTnC: Boolean,
    val redirectUrl: String,
    val refId: String
)
