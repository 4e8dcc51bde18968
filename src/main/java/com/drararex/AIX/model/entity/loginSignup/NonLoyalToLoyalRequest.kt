/*
 * Single-field request that carries loyalCustomer as a required, non-null string.
 */
package com.drararex.AIX.model.entity.loginSignup

data class NonLoyalToLoyalRequest(
    val loyalCustomer: String
)
