/*
 * Pairs a required Customers value with a required Response; neither field may be null.
 */
package com.drararex.AIX.model.entity.loginSignup

data class UpdateLoyaltyInfo(
    val customers: Customers,
    val response: Response
)
