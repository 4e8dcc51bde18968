/*
 * Pairs one Ssr with its BannerCard, and data-class equality compares both.
 */
package com.drararex.AIX.model.entity.addons

data class AvailBannerSsrs(
        val bannerSsr: Ssr,
        val bannerCard: BannerCard
)
