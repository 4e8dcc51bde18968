/*
 * Groups a category string and title string with a non-null list of BaggageWeightItem entries.
 */
package com.drararex.AIX.model.entity

data class BaggageCard(
    val baggageCategory: String,
    val baggageTitle: String,
    val baggageWeights: List<BaggageWeightItem>
)
