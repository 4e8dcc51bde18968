/*
 * Holds the title, description, image, button text, button link and code for one banner card, all
 * as strings.
 */
package com.drararex.AIX.model.entity.checkIn

data class BannerCard(
    val bannerBtnLink: String,
    val bannerBtnText: String,
    val bannerDesc: String,
    val bannerImage: String,
    val bannerTitle: String,
    val bssrCode: String,
)
