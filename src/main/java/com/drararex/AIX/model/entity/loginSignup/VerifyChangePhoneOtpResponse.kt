/*
 * Result of the phone-change OTP check, where success is a String rather than a Boolean.
 */
package com.drararex.AIX.model.entity.loginSignup

data class VerifyChangePhoneOtpResponse(
    val success: String
)
