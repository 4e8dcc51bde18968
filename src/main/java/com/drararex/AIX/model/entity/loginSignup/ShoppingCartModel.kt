/*
 * Holds a shopping cart's display text, icon strings, fee and note strings, and card lists; many
 * members are typed Any or List<Any>, so readers must check or cast their contents.
 */
package com.drararex.AIX.model.entity.loginSignup

/**
 * Every property is a non-null val with no default, so all must be supplied at construction, and
 * copy() is the way to change one; as a data class, equals and hashCode compare every field,
 * including the Any ones.
 */
data class ShoppingCartModel(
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
