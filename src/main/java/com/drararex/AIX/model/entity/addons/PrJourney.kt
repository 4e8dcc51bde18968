/*
 * Pairs a journey key with a reassignable list of prices.
 */
package com.drararex.AIX.model.entity.addons

data class PrJourney(
    val journeyKey: String,
    var prices: List<Price>
)
