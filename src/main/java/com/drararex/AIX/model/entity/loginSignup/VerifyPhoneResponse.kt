/*
 * Carries the same authCode and success pair as VerifyPhoneOtpResponse, but without the user.
 */
package com.drararex.AIX.model.entity.loginSignup

data class VerifyPhoneResponse(
    val authCode: String,
    val success: String
)
