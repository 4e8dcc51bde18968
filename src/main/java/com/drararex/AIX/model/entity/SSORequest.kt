/*
 * Token holder whose fields all have defaults, so SSORequest() needs no arguments.
 */
package com.drararex.AIX.model.entity

data class SSORequest(
    val success: String = "",
    val accessToken: String = "",
    val refreshToken: String = "",
    val idToken: IdToken = IdToken()
)
