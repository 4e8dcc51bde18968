/*
 * Add-on fares for one passenger, with the currency code kept apart from the Double total.
 */
package com.drararex.AIX.model.entity.shoppingCart

data class AddOnsShopping(
    val currencyCode: String,
    val fares: List<Fares>,
    val passengerKey: String,
    val passengerTypeCode: String,
    val passengerTypeName: String,
    val totalJourneyAddons: Double
)
