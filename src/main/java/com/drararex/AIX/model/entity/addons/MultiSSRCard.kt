/*
 * Holds departure and arrival FlyporterCard lists with their titles, plus a banner's title,
 * description, image, button text and link.
 */
package com.drararex.AIX.model.entity.addons

data class MultiSSRCard(
    val arrivalCards: List<FlyporterCard>,
    val arrivalTitle: String,
    val bannerBtnText: String,
    val bannerDesc: String,
    val bannerImage: String,
    val bannerLink: String,
    val bannerTitle: String,
    val departureCards: List<FlyporterCard>,
    val departureTitle: String
)
