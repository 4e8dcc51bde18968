package com.drararex.AIX.model.entity.checkIn

/* ------------ Seats ------------ */
data class SeatC(
    val arrivalStation: String,
    val compartmentDesignator: String,
    val departureStation: String,
    val isAutoAssigned: Boolean,
    val passengerKey: String,
    val penalty: Int,
    val seatInformation: SeatInformationC,
    val unitDesignator: String,
    val unitKey: String
)
