/*
 * Holds one passenger's fare responses with a currency code and a stored Double journey total.
 */
package com.drararex.AIX.model.entity.payments

data class AddOnsResponse(
        val currencyCode: String,
        val fares: List<FareResponse>,
        val passengerKey: String,
        val passengerTypeCode: String,
        val passengerTypeName: String,
        val totalJourneyAddons: Double
)
