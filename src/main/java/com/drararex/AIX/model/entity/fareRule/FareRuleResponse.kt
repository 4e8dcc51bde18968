/*
 * Carries fare rule text in one mutable, non-null richText string.
 */
package com.drararex.AIX.model.entity.fareRule

data class FareRuleResponse(
    var richText: String
)
