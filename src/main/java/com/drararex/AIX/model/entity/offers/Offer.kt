/*
 * Carries one offer's data as plain values; booking and travel dates stay unparsed strings.
 */
package com.drararex.AIX.model.entity.offers

data class Offer (
    val bookingEndDate: String,
    val bookingStartDate: String,
    val dynamicPromoCode: String,
    val minAdvancePurchaseDays: Int,
    val offerCategory: String,
    val offerDescription: String,
    val offerDiscoverable: Boolean,
    var offerID:String,
    val offerName: String,
    val offerType: String,
    val origin: String="",
    val perPassengerUsageLimit: Int,
    val staticPromoCode: String,
    val tier: List<String>,
    val travelEndDate: String,
    val travelStartDate: String
)
