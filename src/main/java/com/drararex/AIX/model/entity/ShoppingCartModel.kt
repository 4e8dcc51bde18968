/*
 * Immutable value holder that groups a cart's string fields and seven typed card lists; as a data
 * class, it gets equals, hashCode, toString and copy generated from every property.
 */
package com.drararex.AIX.model.entity

/**
 * Every property is non-null and has no default, so callers must supply all of them.
 * convenienceFee and cartAddons are plain strings, so no numeric parsing or validation happens
 * here.
 */
data class ShoppingCartModel(
    val addonNote: String,
    val cartIcon:String,
    val cartTitle:String,
    val closeIcon: String,
    val convenienceFee: String,
    val convenienceNote: String,
    val editIcon: String,
    val editText: String,
    val openIcon: String,
    val payButtonLink: String,
    val payButtonText: String,
    val planeIcon: String,
    val updateFareNote: String,
    val baggageCards: List<BaggageCard>,
    val bannerCards: List<BannerCard>,
    val cartAddonDetails: List<CartAddonDetail>,
    val cartAddons: String,
    val contactEmail: String,
    val contactMobile: String,
    val contactName: String,
    val extraBaggageCards: List<ExtraBaggageCard>,
    val mealsCards: List<MealsCard>,
    val onwardJourney: String,
    val packsCards: List<PacksCard>,
    val primaryContact: String,
    val returnJourney: String,
    val wheelChairTypes: List<WheelChairType>
)
