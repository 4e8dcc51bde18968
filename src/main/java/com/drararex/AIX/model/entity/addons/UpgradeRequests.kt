/*
 * Same fields as UpgradeRequest, but keys must be SsrKeyX instead of Any.
 */
package com.drararex.AIX.model.entity.addons

data class UpgradeRequests(
    val currencyCode: String,
    val forceWaveOnSell: Boolean,
    val keys: List<SsrKeyX>
)
