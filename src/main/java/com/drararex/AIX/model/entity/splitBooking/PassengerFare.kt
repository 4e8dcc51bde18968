/*
 * Immutable record pairing a passenger type with its discount codes and service charges.
 */
package com.drararex.AIX.model.entity.splitBooking

data class PassengerFare(
    val discountCode: Any,
    val fareDiscountCode: Any,
    val passengerType: String,
    val serviceCharges: List<ServiceCharge>
)
