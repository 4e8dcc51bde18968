/*
 * Pairs an integer createdId with a list of Warning entries.
 */
package com.drararex.AIX.model.entity.loginSignup

data class LoyaltyInfoL(
    val createdId: Int,
    val warnings: List<Warning>
)
