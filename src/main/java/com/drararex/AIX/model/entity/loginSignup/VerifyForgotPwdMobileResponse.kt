/*
 * Same two string fields as VerifyForgotPwdEmailResponse, kept as a separate type.
 */
package com.drararex.AIX.model.entity.loginSignup

data class VerifyForgotPwdMobileResponse(
    val message: String,
    val passwordResetToken: String
)
