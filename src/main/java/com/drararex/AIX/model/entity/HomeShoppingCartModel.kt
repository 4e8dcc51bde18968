/*
 * Holds the contents of a home shopping cart as one immutable value: titles, icon strings, fee and
 * fare notes, the pay button's text and link, and lists of cards.
 */
package com.drararex.AIX.model.entity

/**
 * Many properties are typed Any or List<Any>, so callers must cast what they read. No property is
 * nullable, so every constructor argument must be non-null.
 */
data class HomeShoppingCartModel(
    val addonNote: String,
    val baggageCards: List<Any>,
    val bannerCards: List<Any>,
    val cartAddonDetails: List<Any>,
    val cartAddons: Any,
    val cartIcon: String,
    val cartTitle: String,
    val closeIcon: String,
    val contactEmail: Any,
    val contactMobile: Any,
    val contactName: Any,
    val convenienceFee: String,
    val convenienceNote: String,
    val editIcon: String,
    val editText: String,
    val extraBaggageCards: List<Any>,
    val mealsCards: List<Any>,
    val onwardJourney: Any,
    val openIcon: String,
    val packsCards: List<Any>,
    val passengerIcons: List<Any>,
    val payButtonLink: String,
    val payButtonText: String,
    val planeIcon: String,
    val primaryContact: Any,
    val returnJourney: Any,
    val updateFareNote: String,
    val wheelChairTypes: List<Any>
)
