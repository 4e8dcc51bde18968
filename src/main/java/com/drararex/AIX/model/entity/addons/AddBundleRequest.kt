/*
 * Names a bundle code for one journey and its listed passengers; upgradeRequest is null unless
 * given.
 */
package com.drararex.AIX.model.entity.addons

data class AddBundleRequest(
    val bundleCode: String,
    val journeyKey: String,
    val passengerKeys: List<String>,
    val upgradeRequest: UpgradeRequest? =null

)
