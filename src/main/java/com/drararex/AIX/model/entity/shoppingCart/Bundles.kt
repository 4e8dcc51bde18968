/*
 * Holds one bundle request for a journey and its passengers; upgradeRequest defaults to null.
 */
package com.drararex.AIX.model.entity.shoppingCart

data class Bundles(
    val bundleCode: String,
    val journeyKey: String,
    val operation: String,
    val passengerKeys: List<String>,
    val upgradeRequest: UpgradeRequest? = null,
)
