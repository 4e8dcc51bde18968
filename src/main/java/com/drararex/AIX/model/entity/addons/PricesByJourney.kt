/*
 * Wraps a map from string keys to PrJourney price groups.
 */
package com.drararex.AIX.model.entity.addons

data class PricesByJourney(
    val prJourney: Map<String, PrJourney>
)
