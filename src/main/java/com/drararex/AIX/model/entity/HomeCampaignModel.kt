/*
 * Immutable holder for one campaign offer: three fields are typed, and the other eight take any
 * non-null object.
 */
package com.drararex.AIX.model.entity

data class HomeCampaignModel(
    val daysToStartOffer: String,
    val destination: Any,
    val isDefaultPromoApplied: Boolean,
    val isFixed: Any,
    val offerEndDate: String,
    val onwardDateValue: Any,
    val promoTitle: Any,
    val promocode: Any,
    val returnDateValue: Any,
    val searchBtnLabel: Any,
    val source: Any
)
