/*
 * Groups a currency code, origin, destination and flight reference with a ServiceChargeV3 list and
 * a Double totalSgementAddons.
 */
package com.drararex.AIX.model.entity.manage

data class Fare(
    val currencyCode: String,
    val destination: String,
    val flightReference: String,
    val origin: String,
    val serviceCharges: List<ServiceChargeV3>,
    val totalSgementAddons: Double
)
