/*
 * Immutable value holder for one fare breakup between an origin and a destination, grouping
 * add-ons, fees and taxes, passenger fares and processing fees.
 */
package com.drararex.AIX.model.entity.manage

/**
 * Each list is paired with a total field, and nothing here computes or checks those totals against
 * the lists.
 */
data class FareBreakupV3ResponseItem(
    val addOns: List<AddOn>,
    val currencyCode: String,
    val destination: String,
    val feeAndTaxes: List<FeeAndTaxe>,
    val origin: String,
    val passengerFares: List<PassengerFare>,
    val processingFee: List<ProcessingFee>,
    val totalAddOns: Double,
    val totalFeeAndTaxes: Double,
    val totalPasengerFare: Double,
    val totalProcessingFee: Double
)
