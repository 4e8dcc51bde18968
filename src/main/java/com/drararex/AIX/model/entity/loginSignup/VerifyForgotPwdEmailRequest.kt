/*
 * Holds email, otp and refId as three required, read-only strings.
 */
package com.drararex.AIX.model.entity.loginSignup

data class VerifyForgotPwdEmailRequest(
    val email: String,
    val otp: String,
    val refId: String
)
