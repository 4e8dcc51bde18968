/*
 * Groups one flight reference's route, currency, service charges and segment add-on total.
 */
package com.drararex.AIX.model.entity.shoppingCart

data class Fares(
    val currencyCode: String,
    val destination: String,
    val flightReference: String,
    val origin: String,
    val serviceCharges : List<ServiceCharges>,
    val totalSgementAddons : Double
)
