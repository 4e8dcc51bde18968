/*
 * Both fields are typed Any, so callers must check or cast the runtime type before use.
 */
package com.drararex.AIX.model.entity.addons

data class LoyaltyDetails(
    val enableLoyaltyFlag: Any,
    val nlRedirectionPageLink: Any
)
