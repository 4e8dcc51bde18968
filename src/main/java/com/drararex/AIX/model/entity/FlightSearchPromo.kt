/*
 * Immutable holder for promotion texts, plus a flag that enables the default promo popup; it has
 * no logic.
 */
package com.drararex.AIX.model.entity

data class FlightSearchPromo(
    val defaultPromoAcceptCTA: String,
    val defaultPromoMessage: String,
    val defaultPromoMessageCaption: String,
    val defaultPromoNotes: String,
    val defaultPromoRemovalCTA: String,
    val promoBanner: String,
    val enableDefaultPromoPopup: Boolean
)
