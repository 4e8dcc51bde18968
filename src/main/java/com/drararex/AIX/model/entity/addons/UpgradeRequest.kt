/*
 * Immutable value pairing a currency code and a forceWaveOnSell flag with keys of any type.
 */
package com.drararex.AIX.model.entity.addons

data class UpgradeRequest(
    val currencyCode: String,
    val forceWaveOnSell: Boolean,
    val keys: List<Any>
)
