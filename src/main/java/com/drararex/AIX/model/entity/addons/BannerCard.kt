/*
 * Holds one banner card's texts, links, images, code and price as immutable values.
 */
package com.drararex.AIX.model.entity.addons

/**
 * Only bannerCardTitle and appBannerDetailsLink are nullable, defaulting to null; enableFlip takes
 * any non-null type.
 */
data class BannerCard(
    val bannerBtnLink: String,
    val bannerBtnText: String,
    val bannerCardTitle: String? = null,
    val bannerCardsDesc: String,
    val bannerDesc: String,
    val bannerDetailsLabel: String,
    val bannerDetailsLink: String,
    val appBannerDetailsLink: String? = null,
    val bannerImage: String,
    val bannerInfoIcon: String,
    val bannerTitle: String,
    val bssrCode: String,
    val enableFlip: Any,
    val popularAddonPrice: String
)
