/*
 * Describes one bundle: its code, a hasPrice flag, and PrJourney prices keyed by string.
 */
package com.drararex.AIX.model.entity.addons

data class BundleData(
    val bundleCode: String,
    val hasPrice: Boolean,
    val pricesByJourney: Map<String, PrJourney>
)
