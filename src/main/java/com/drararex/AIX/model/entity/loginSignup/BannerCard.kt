/*
 * Holds one banner card's content; only bannerTitle and bssrCode are typed String, the other
 * eleven fields are Any, and data-class equality compares all thirteen.
 */
package com.drararex.AIX.model.entity.loginSignup

data class BannerCard(
    val bannerBtnLink: Any,
    val bannerBtnText: Any,
    val bannerCardTitle: Any,
    val bannerCardsDesc: Any,
    val bannerDesc: Any,
    val bannerDetailsLabel: Any,
    val bannerDetailsLink: Any,
    val bannerImage: Any,
    val bannerInfoIcon: Any,
    val bannerOutOfStockLabel: Any,
    val bannerTitle: String,
    val bssrCode: String,
    val enableFlip: Any
)
