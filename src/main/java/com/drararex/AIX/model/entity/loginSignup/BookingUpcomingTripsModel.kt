/*
 * Holds six icon strings and a list of Button items; every property is a val.
 */
package com.drararex.AIX.model.entity.loginSignup

data class BookingUpcomingTripsModel(
    val addonsIcon: String,
    val baggageIcon: String,
    val buttons: List<Button>,
    val collapseIcon: String,
    val connectingFlightIcon: String,
    val mealIcon: String,
    val seatIcon: String
)
