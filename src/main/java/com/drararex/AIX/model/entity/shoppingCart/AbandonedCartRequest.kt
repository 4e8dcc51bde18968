/*
 * Groups optional addons, passenger info, seats and sell data with a required, non-null session
 * type.
 */
package com.drararex.AIX.model.entity.shoppingCart

data class AbandonedCartRequest(
    val addons: Addons?,
    val passengersInfo: PassengersInfo?,
    val seats: List<Seat>?,
    val sell: Sell?,
    val sessionType: String,
)
