/*
 * Gives one passengerKey its fee code, pricing mode, currency, origin and note.
 */
package com.drararex.AIX.model.entity.travelCertificate

data class PassengerRequest(
    val collectedCurrencyCode: String,
    val feePricingMode: String,
    val note: String,
    val origin: String,
    val passengerKey: String,
    val feeCode: String
)
