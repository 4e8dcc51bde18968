/*
 * Records one passenger's seat on one leg, identified by departure and arrival stations and a unit
 * key.
 */
package com.drararex.AIX.model.entity.checkIn

data class SeatX(
    val arrivalStation: String,
    val compartmentDesignator: String,
    val departureStation: String,
    val isAutoAssigned: Boolean,
    val passengerKey: String,
    val penalty: Int,
    val seatInformation: SeatInformationX,
    val unitDesignator: String,
    val unitKey: String
)
