/*
 * Groups priced cart items for one origin and destination under a single currency code.
 */
package com.drararex.AIX.model.entity.shoppingCart

data class Breakup(
    val addOns: List<AddOnsShopping>,
    val currencyCode: String,
    val destination: String,
    val feeAndTaxes: List<FeeAndTaxe>,
    val loyaltyDiscount: List<LoyaltyDiscount>,
    val origin: String,
    val passengerFares: List<PassengerFare>,
    val totalAddOns: Double,
    val totalFeeAndTaxes: Double,
    val totalLoyaltyDiscount: Double,
    val totalPasengerFare: Double
)
