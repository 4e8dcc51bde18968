/*
 * Same message and refId fields as SendForgotPwdEmailOTPResponse, yet a distinct type.
 */
package com.drararex.AIX.model.entity.loginSignup

data class SendForgotPwdMobileOTPResponse(
    val message: String,
    val refId: String
)
