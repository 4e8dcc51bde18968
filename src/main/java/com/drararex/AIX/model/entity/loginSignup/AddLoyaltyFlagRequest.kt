/*
 * Carries one loyalCustomer string, which AddLoyaltyFlagRequestWrapper pairs with an authorization
 * string.
 */
package com.drararex.AIX.model.entity.loginSignup

data class AddLoyaltyFlagRequest(
    val loyalCustomer: String
)
