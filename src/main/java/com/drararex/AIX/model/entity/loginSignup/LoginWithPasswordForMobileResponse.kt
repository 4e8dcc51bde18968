/*
 * Holds two string fields, authCode and success; success is a String, not a Boolean.
 */
package com.drararex.AIX.model.entity.loginSignup

data class LoginWithPasswordForMobileResponse(
    val authCode: String,
    val success: String
)
