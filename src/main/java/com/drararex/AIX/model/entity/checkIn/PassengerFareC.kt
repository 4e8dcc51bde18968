/*
 * Fare for one passenger type with its service charges; both discount codes are typed Any.
 */
package com.drararex.AIX.model.entity.checkIn

data class PassengerFareC(
    val discountCode: Any,
    val fareDiscountCode: Any,
    val passengerType: String,
    val serviceCharges: List<ServiceChargeC>
)
