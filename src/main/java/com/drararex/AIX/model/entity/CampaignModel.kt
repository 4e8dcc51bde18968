/*
 * Carries offer and loyal-offer settings as one immutable value, with generated equals, hashCode
 * and copy.
 */
package com.drararex.AIX.model.entity

data class CampaignModel(
    val daysToStartLoyalOffer: String,
    val daysToStartOffer: String,
    val defaultLoyalPromoApplied: Boolean,
    val destination: Any,
    val isDefaultPromoApplied: Boolean,
    val isFixed: Any,
    val loyalofferEndDate: String,
    val loyalpromocode: Any,
    val offerEndDate: String,
    val onwardDateValue: Any,
    val promoTitle: Any,
    val promocode: String?,
    val returnDateValue: Any,
    val searchBtnLabel: Any,
    val source: Any
)
