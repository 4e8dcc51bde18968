/*
 * Carries a loyalty flag and a redirection link, both typed Any, so neither has a fixed value
 * type.
 */
package com.drararex.AIX.model.entity

data class HomeLoyaltyDetails(
    val enableLoyaltyFlag: Any,
    val nlRedirectionPageLink: Any
)
