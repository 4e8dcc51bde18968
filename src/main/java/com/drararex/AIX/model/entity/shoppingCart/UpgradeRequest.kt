/*
 * Data class holding currency code, force-wave-on-sell flag and Key list.
 */
package com.drararex.AIX.model.entity.shoppingCart

data class UpgradeRequest(
    val currencyCode: String,
    val forceWaveOnSell: Boolean,
    val keys: List<Key>
)
