/*
 * Holds assignment flags, journey keys, and current and history passenger seat lists; errorMessage
 * and message are typed Any, so any non-null object fits.
 */
package com.drararex.AIX.model.entity.checkIn

data class AutoSeat(
    val errorMessage: Any,
    val isAlreadyAssigned: Boolean,
    val isAutoAssigned: Boolean,
    val journeyKeys: List<String>,
    val message: Any,
    val passengersHistorySeats: List<PassengersHistorySeat>,
    val passengersSeats: List<PassengersSeat>
)
