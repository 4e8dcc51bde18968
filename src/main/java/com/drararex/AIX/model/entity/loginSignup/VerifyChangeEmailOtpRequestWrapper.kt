/*
 * Pairs the email-change OTP request with an authorization string kept alongside it.
 */
package com.drararex.AIX.model.entity.loginSignup

data class VerifyChangeEmailOtpRequestWrapper(
    val verifyChangeEmailOtpRequest: VerifyChangeEmailOtpRequest,
    val authorization: String
)
