/*
 * Pairs a bundle code and an operation with one journey key and a list of passenger keys;
 * upgradeRequest can be left out and then is null.
 */
package com.drararex.AIX.model.entity.addons

data class Bundles(
    val bundleCode: String,
    val journeyKey: String,
    val operation: String,
    val passengerKeys: List<String>,
    val upgradeRequest: UpgradeRequests? = null
)
