/*
 * Same shape as VerifyForgotPwdEmailRequest, but countryCode and phone take the place of email.
 */
package com.drararex.AIX.model.entity.loginSignup

data class VerifyForgotPwdMobileRequest(
    val countryCode: String,
    val otp: String,
    val phone: String,
    val refId: String
)
