/*
 * Holds an authCode and a success value, both required non-null strings.
 */
package com.drararex.AIX.model.entity.loginSignup

data class LoginWithPasswordForEmaildResponse(
    val authCode: String,
    val success: String
)
