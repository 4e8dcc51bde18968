/*
 * Carries the inputs for one offer discovery query as immutable values.
 */
package com.drararex.AIX.model.entity.offers

/**
 * All fields are required and non-null; dates and day counts stay strings.
 */
data class DiscoverOffersRequest(
    val advancePurchaseDays: String,
    val bookingDate: String,
    val channelType: String,
    val customerHash: String,
    val destination: String,
    val dynamicPromoCode: String,
    val offerID: String,
    val offerType: List<String>,
    val origin: String,
    val productClass: String,
    val tier: String,
    val travelOnwardDate: String,
    val travelReturnDate: String,
    val tripType: String
)
