/*
 * Groups a passenger type's service charges with two untyped discount codes.
 */
package com.drararex.AIX.model.entity.payments

data class PassengerFareX(
    val discountCode: Any,
    val fareDiscountCode: Any,
    val passengerType: String,
    val serviceCharges: List<ServiceChargeX>
)
