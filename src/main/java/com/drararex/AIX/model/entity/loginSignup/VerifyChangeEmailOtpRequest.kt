/*
 * Request body that confirms an email change using the OTP and refId.
 */
package com.drararex.AIX.model.entity.loginSignup

data class VerifyChangeEmailOtpRequest(
    val email: String,
    val otp: String,
    val refId: String
)
