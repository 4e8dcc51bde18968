/*
 * Holds only an email string; data-class equality compares that value.
 */
package com.drararex.AIX.model.entity.loginSignup

data class SendForgotPwdEmailOTPRequest(
    val email: String
)
