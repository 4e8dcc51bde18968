/*
 * Holds two loyalty settings typed Any, so readers must cast them before use.
 */
package com.drararex.AIX.model.entity.loginSignup

data class LoyaltyDetails(
    val enableLoyaltyFlag: Any,
    val nlRedirectionPageLink: Any
)
