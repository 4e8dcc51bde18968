/*
 * Carries a single non-null codeVerifier string, with value equality and copy from the data class.
 */
package com.drararex.AIX.model.entity.loginSignup

data class AccessTokenRequest(
    val codeVerifier: String
)
