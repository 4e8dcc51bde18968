/*
 * Holds two loyalty values, enableLoyaltyFlag and nlRedirectionPageLink, both typed Any, so
 * callers must cast them.
 */
package com.drararex.AIX.model.entity

data class LoyaltyDetails(
    val enableLoyaltyFlag: Any,
    val nlRedirectionPageLink: Any
)
