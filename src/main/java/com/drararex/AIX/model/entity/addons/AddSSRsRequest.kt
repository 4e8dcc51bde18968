/*
 * Lists SsrKey entries; currencyCode defaults to INR and forceWaveOnSell to false.
 */
package com.drararex.AIX.model.entity.addons

data class AddSSRsRequest(
    val currencyCode: String = "INR",
    val forceWaveOnSell: Boolean = false,
    val keys: List<SsrKey>
)
