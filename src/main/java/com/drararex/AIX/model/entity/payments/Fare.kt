/*
 * Fare for one flight reference and route, with its service charges and add-on total.
 */
package com.drararex.AIX.model.entity.payments

data class Fare(
    val currencyCode: String,
    val destination: String,
    val flightReference: String,
    val origin: String,
    val serviceCharges: List<ServiceCharge>,
    val totalSgementAddons: Double
)
