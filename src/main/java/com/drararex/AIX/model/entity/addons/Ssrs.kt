/*
 * Groups a list of KeyX entries under one currencyCode, with a forceWaveOnSell flag.
 */
package com.drararex.AIX.model.entity.addons

data class Ssrs(
    val currencyCode: String,
    val forceWaveOnSell: Boolean,
    val keys: List<KeyX>
)
