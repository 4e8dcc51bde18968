/*
 * Carries the same seat fields as PassengersSeat, linking passenger, journey and segment keys to a
 * unit.
 */
package com.drararex.AIX.model.entity.checkIn

data class PassengersHistorySeat(
    val isAutoAssigned: Boolean,
    val journeyKey: String,
    val passengerKey: String,
    val segmentKey: String,
    val unitDesignator: String,
    val unitKey: String
)
