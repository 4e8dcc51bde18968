/*
 * Ties a passengerKey, journeyKey and unitKey together with a currency code and two flags.
 */
package com.drararex.AIX.model.entity.shoppingCart

data class Seat(
    val collectedCurrencyCode: String,
    val ignoreSeatSsrs: Boolean,
    val journeyKey: String,
    val passengerKey: String,
    val unitKey: String,
    val waiveFee: Boolean
)
