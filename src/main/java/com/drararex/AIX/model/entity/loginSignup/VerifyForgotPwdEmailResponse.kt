/*
 * Holds a message and a passwordResetToken, both non-null, read-only strings.
 */
package com.drararex.AIX.model.entity.loginSignup

data class VerifyForgotPwdEmailResponse(
    val message: String,
    val passwordResetToken: String
)
