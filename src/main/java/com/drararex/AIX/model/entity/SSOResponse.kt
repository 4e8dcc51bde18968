/*
 * Nine non-null String values of an SSO response; success is also a String, not a Boolean.
 */
package com.drararex.AIX.model.entity

data class SSOResponse (
    val success: String,
    val accessToken: String,
    val refreshToken: String,
    val idToken: String,
    val customerHash: String,
    val firstName: String,
    val lastName: String,
    val email: String,
    val phone: String,
)
