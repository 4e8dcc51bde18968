/*
 * Pairs a NonLoyalToLoyalRequest with an authCode string, so both travel together as one object.
 */
package com.drararex.AIX.model.entity.loginSignup

data class NonLoyalToLoyalRequestWrapper(
    val nonLoyalToLoyalRequest: NonLoyalToLoyalRequest,
    val authCode: String
)
