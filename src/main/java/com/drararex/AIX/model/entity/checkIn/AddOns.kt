/*
 * Bundles four card lists with title and description text for three tabs.
 */
package com.drararex.AIX.model.entity.checkIn

data class AddOns(
    val baggageCards: List<BaggageCard>,
    val bannerCards: List<BannerCard>,
    val mealsCards: List<MealsCard>,
    val packsCards: List<PacksCard>,
    val tab1Description: Any,
    val tab1Title: String,
    val tab2Description: Any,
    val tab2Title: String,
    val tab3Desc: String,
    val tab3Title: String
)
