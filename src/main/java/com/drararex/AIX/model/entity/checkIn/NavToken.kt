/*
 * Pairs a token string with an idle timeout given as a whole number of minutes.
 */
package com.drararex.AIX.model.entity.checkIn

data class NavToken(
    val idleTimeoutInMinutes: Int,
    val token: String
)
