/*
 * Bundles an AccessTokenRequest with a required authCode string, and neither can be null.
 */
package com.drararex.AIX.model.entity.loginSignup

data class AccessTokenRequestWrapper(
    val accessTokenRequest: AccessTokenRequest,
    val authCode: String
)
