/*
 * Holds a baggage category, an image string and a title, plus a list of BaggageWeight entries.
 */
package com.drararex.AIX.model.entity.checkIn

data class BaggageCard(
    val baggageCategory: String,
    val baggageImage: String,
    val baggageTitle: String,
    val baggageWeights: List<BaggageWeight>
)
