/*
 * Immutable value that carries the fare for one flight reference: its route, currency code,
 * service charges and a Double add-on total.
 */
package com.drararex.AIX.model.entity.payments

data class FareResponse(
    val currencyCode: String,
    val destination: String,
    val flightReference: String,
    val origin: String,
    val serviceCharges: List<ServiceChargeResponse>,
    val totalSgementAddons: Double
)
