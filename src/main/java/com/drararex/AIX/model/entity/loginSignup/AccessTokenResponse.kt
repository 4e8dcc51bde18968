/*
 * Holds the accessToken, refreshToken, message and ttl strings plus an IdToken; note that ttl is
 * text, not a number.
 */
package com.drararex.AIX.model.entity.loginSignup

data class AccessTokenResponse(
    val accessToken: String,
    val idToken: IdToken,
    val message: String,
    val refreshToken: String,
    val ttl: String
)
