/*
 * Holds three icon strings as one immutable, value-compared data object.
 */
package com.drararex.AIX.model.entity.loginSignup

data class BookingPastTripsModel(
    val changeFlightIcon: String,
    val directFlightIcon: String,
    val expandIcon: String
)
