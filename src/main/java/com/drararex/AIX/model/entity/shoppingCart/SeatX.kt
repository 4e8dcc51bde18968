/*
 * Immutable data class that links a passenger key and a departure and arrival station pair to seat
 * unit designators, an integer penalty and check-in seat details.
 */
package com.drararex.AIX.model.entity.shoppingCart

import com.drararex.AIX.model.entity.checkIn.SeatInformationC

data class SeatX(
    val arrivalStation: String,
    val compartmentDesignator: String,
    val departureStation: String,
    val passengerKey: String,
    val penalty: Int,
    val seatInformation: SeatInformationC,
    val unitDesignator: String,
    val unitKey: String
)
