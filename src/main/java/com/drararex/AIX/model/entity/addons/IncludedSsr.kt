/*
 * Holds a price, a tax total, a code and journey, leg and segment entries as one immutable value.
 */
package com.drararex.AIX.model.entity.addons

data class IncludedSsr(
    val bundleSsrPrice: Double,
    val journeySsr: BundleJourneySsr,
    val legSsrs: List<BundleLegSsr>,
    val segmentSsrs: List<BundleSegmentSsr>,
    val ssrCode: String,
    val taxTotal: Double
)
