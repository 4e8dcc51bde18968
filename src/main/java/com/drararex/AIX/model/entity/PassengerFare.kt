/*
 * Holds one fare record as immutable values plus a list of service charges; the class does no
 * arithmetic between its amounts.
 */
package com.drararex.AIX.model.entity

data class PassengerFare(
    val discountedFare: Double,
    val fareAmount: Double,
    val fareDiscountCode: String,
    val loyaltyPoints: Double,
    val multiplier: Int,
    val passengerDiscountCode: String,
    val passengerType: String,
    val publishedFare: Double,
    val revenueFare: Double,
    val serviceCharges: List<ServiceCharge>
)
