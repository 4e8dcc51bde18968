/*
 * Immutable Ssr upgrade record; only legSsrs may be null, and Any-typed fields accept any non-null
 * value.
 */
package com.drararex.AIX.model.entity.addons

data class UpgradableSsr(
    val amounts: Any,
    val currencyCode: Any,
    val discountPercent: Double,
    val isFeeWaived: Boolean,
    val journeySsr: Any,
    val legSsrs: List<BundleLegSsr>?,
    val segmentSsrs: List<Any>,
    val ssrCode: String,
    val ssrNumber: Int,
    val upgradeFromSsrCode: String
)
