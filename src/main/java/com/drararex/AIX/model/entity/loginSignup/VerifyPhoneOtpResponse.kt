/*
 * Immutable result holding an auth code, a success string and a VerifyUser.
 */
package com.drararex.AIX.model.entity.loginSignup

data class VerifyPhoneOtpResponse(
    val authCode: String,
    val success: String,
    val user: VerifyUser
)
