/*
 * Describes one origin-to-destination fare breakup: add-ons, fees and taxes, passenger fares, and
 * their totals.
 */
package com.drararex.AIX.model.entity.payments

data class FareBreakupResponseItem(
        val addOns: List<AddOn>,
        val currencyCode: String,
        val destination: String,
        val feeAndTaxes: List<FeeAndTaxes>,
        val origin: String,
        val passengerFares: List<PassengerFare>,
        val totalAddOns: Double,
        val totalFeeAndTaxes: Double,
        val totalPasengerFare: Double
)
