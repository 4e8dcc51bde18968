/*
 * Mirrors the email login request with country code and phone, but has no refId.
 */
package com.drararex.AIX.model.entity.loginSignup

data class LoginWithPasswordForMobileRequest(
    val codeChallenge: String,
    val countryCode: String,
    val password: String,
    val phone: String,
    val redirectUrl: String
)
