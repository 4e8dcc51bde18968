/*
 * Keeps add-on, fee-and-tax and passenger-fare lines for one origin-destination pair beside their
 * Double totals.
 */
package com.drararex.AIX.model.entity

data class Breakup(
    val addOns: List<AddOn>,
    val currencyCode: Any,
    val destination: String,
    val feeAndTaxes: List<FeeAndTaxe>,
    val origin: String,
    val passengerFares: List<QuotePassengerFare>,
    val totalAddOns: Double,
    val totalFeeAndTaxes: Double,
    val totalPasengerFare: Double
)
