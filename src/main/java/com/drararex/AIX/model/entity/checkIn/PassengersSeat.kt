package com.drararex.AIX.model.entity.checkIn

/**
 * Ties a passenger on a journey segment to a seat unit, flagging whether it was auto-assigned.
 */
data class PassengersSeat(
    val isAutoAssigned: Boolean,
    val journeyKey: String,
    val passengerKey: String,
    val segmentKey: String,
    val unitDesignator: String,
    val unitKey: String
)
