/*
 * Immutable record tying a discount code and Fare to one passenger and type.
 */
package com.drararex.AIX.model.entity.shoppingCart

data class LoyaltyDiscount(
    val discountCode: String,
    val fare: Fare,
    val passengerKey: String,
    val passengerTypeCode: String,
    val passengerTypeName: String
)
