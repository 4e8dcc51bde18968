/*
 * Carries one refresh token string as the body of a token refresh request.
 */
package com.drararex.AIX.model.entity.loginSignup

data class RefreshTokenRequest(
    val refreshToken: String
)
