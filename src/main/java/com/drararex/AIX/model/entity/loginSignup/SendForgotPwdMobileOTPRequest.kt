/*
 * Keeps countryCode apart from phone, both as plain strings here.
 */
package com.drararex.AIX.model.entity.loginSignup

data class SendForgotPwdMobileOTPRequest(
    val countryCode: String,
    val phone: String
)
