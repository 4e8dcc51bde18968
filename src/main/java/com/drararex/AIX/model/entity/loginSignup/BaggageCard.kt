/*
 * Groups a baggage category string and a title string with a list of BaggageWeight entries.
 */
package com.drararex.AIX.model.entity.loginSignup

data class BaggageCard(
    val baggageCategory: String,
    val baggageTitle: String,
    val baggageWeights: List<BaggageWeight>
)
