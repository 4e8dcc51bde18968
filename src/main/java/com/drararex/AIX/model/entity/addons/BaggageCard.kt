/*
 * Immutable card data for one baggage category, with its link, image and selectable weights.
 */
package com.drararex.AIX.model.entity.addons

data class BaggageCard(
    val baggageCategory: String,
    val baggageImage: String,
    val baggageTitle: String,
    val isInfoEnable: String,
    val baggageInfoLink: String,
    val baggageWeights: List<BaggageWeight>
) {
}
