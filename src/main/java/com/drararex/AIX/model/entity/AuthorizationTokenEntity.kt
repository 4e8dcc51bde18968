/*
 * Pairs a token string with an integer idle timeout, and neither field has a default.
 */
package com.drararex.AIX.model.entity

data class AuthorizationTokenEntity(
    val idleTimeoutInMinutes: Int,
    val token: String
)
