/*
 * Carries a booking confirmation's banner, offer and button content, plus lists of add-on and pack
 * cards, as read from JSON.
 */
package com.drararex.AIX.model.entity.cms

import com.google.gson.annotations.SerializedName

/**
 * The JSON key ":type" maps to type; every other key matches its property name.
 */
data class BookingConfirmation(
    @SerializedName(":type")
    val type: String,
    val addonsCards: List<AddonsCard>,
    val bannerBtnLink: String,
    val bannerBtnText: String,
    val bannerDesc: String,
    val bannerImage: String,
    val bannerMsg1: String,
    val bannerMsg2: String,
    val bannerTitle: String,
    val buttonLinks: List<ButtonLink>,
    val infoIcon: String,
    val neuCoinsCredit: String,
    val offerBannerImage: String,
    val offerDiscount: String,
    val offerMsg: String,
    val offerTitle: String,
    val packsCards: List<PacksCard>,
    val tab3Title: String
)
