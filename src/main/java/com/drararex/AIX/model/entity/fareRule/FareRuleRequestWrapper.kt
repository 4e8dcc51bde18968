/*
 * Pairs an immutable fare rule request with the navToken string.
 */
package com.drararex.AIX.model.entity.fareRule

data class FareRuleRequestWrapper(
    val fareRuleRequest : FareRuleRequest,
    val navToken: String
)
