/*
 * Carries an authCode, a success value typed as String rather than Boolean, and an EmailUser.
 */
package com.drararex.AIX.model.entity.loginSignup

data class VerifyEmailOtpResponse(
    val authCode: String,
    val success: String,
    val user: EmailUser
)
