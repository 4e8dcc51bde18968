/*
 * Groups the add-ons, fees and taxes, loyalty discounts and passenger fares for one origin and
 * destination, each list paired with a Double total and a currency code.
 */
package com.drararex.AIX.model.entity.payments

data class Breakup(
    val addOns: List<AddOnsResponse>,
    val currencyCode: String,
    val destination: String,
    val feeAndTaxes: List<FeeAndTaxe>,
    val loyaltyDiscount: List<Any>,
    val origin: String,
    val passengerFares: List<PassengerFareResponse>,
    val totalAddOns: Double,
    val totalFeeAndTaxes: Double,
    val totalLoyaltyDiscount: Double,
    val totalPasengerFare: Double
)
