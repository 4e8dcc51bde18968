/*
 * Pairs the phone-change OTP request with an authorization string kept alongside it.
 */
package com.drararex.AIX.model.entity.loginSignup

data class VerifyChangePhoneOtpRequestWrapper(
    val verifyChangePhoneOtpRequest: VerifyChangePhoneOtpRequest,
    val authorization: String
)
