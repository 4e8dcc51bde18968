/*
 * Pairs discount codes and a passenger type with a list of ServiceCharge entries.
 */
package com.drararex.AIX.model.entity.shoppingCart

data class PassengerFareX(
    val discountCode: String,
    val fareDiscountCode: String,
    val passengerType: String,
    val serviceCharges: List<ServiceCharge>
)
