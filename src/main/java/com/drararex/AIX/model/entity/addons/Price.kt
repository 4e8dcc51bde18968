/*
 * Price for one passenger type: tax, reassignable total, included and optional upgradable SSRs.
 */
package com.drararex.AIX.model.entity.addons

data class Price(
    val additionalSsrs: Any,
    val includedSsrs: List<IncludedSsr>,
    val passengerType: String,
    val program: Any,
    val taxTotal: Double,
    var totalPrice: Double,
    val upgradableSsrs: List<UpgradableSsr>?
)
