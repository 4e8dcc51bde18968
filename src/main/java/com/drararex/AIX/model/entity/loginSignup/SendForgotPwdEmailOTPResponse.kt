/*
 * Pairs a message with a refId; both properties are non-nullable.
 */
package com.drararex.AIX.model.entity.loginSignup

data class SendForgotPwdEmailOTPResponse(
    val message: String,
    val refId: String
)
