/*
 * Holds five required non-null strings for an email-and-password login.
 */
package com.drararex.AIX.model.entity.loginSignup

data class LoginWithPasswordForEmaildRequest(
    val codeChallenge: String,
    val email: String,
    val password: String,
    val redirectUrl: String,
    val refId: String
)
