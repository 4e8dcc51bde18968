/*
 * Pairs a token string with an idle timeout counted in minutes.
 */
package com.drararex.AIX.model.entity.shoppingCart

data class NavToken(
    val idleTimeoutInMinutes: Int,
    val token: String
)
