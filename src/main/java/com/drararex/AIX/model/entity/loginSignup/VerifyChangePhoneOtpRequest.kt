/*
 * Request body that confirms a phone change using the country code, phone, OTP and refId.
 */
package com.drararex.AIX.model.entity.loginSignup

data class VerifyChangePhoneOtpRequest(
    val countryCode: String,
    val otp: String,
    val phone: String,
    val refId: String
)
