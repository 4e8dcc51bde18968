/*
 * Returns a new access token, its expiry and a message; expires_in stays a string.
 */
package com.drararex.AIX.model.entity.loginSignup

data class RefreshTokenResponse(
    val accessToken: String,
    val expires_in: String,
    val message: String
)
