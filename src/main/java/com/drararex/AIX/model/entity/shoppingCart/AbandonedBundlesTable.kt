/*
 * Holds one bundle choice with its bundle code, journey key, operation and passenger keys, all
 * nullable, plus a mutable id starting at 0.
 */
package com.drararex.AIX.model.entity.shoppingCart

class AbandonedBundlesTable(
    val bundleCode: String?,
    val journeyKey: String?,
    val operation: String?,
    val passengerKeys: String?
) {
    var id = 0
}
