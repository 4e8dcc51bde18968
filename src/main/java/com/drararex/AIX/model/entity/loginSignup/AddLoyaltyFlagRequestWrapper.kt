/*
 * Bundles an AddLoyaltyFlagRequest with an authorization string so both travel as one value.
 */
package com.drararex.AIX.model.entity.loginSignup

data class AddLoyaltyFlagRequestWrapper(
    val  addLoyaltyFlagRequest: AddLoyaltyFlagRequest,
    val authorization: String
)
