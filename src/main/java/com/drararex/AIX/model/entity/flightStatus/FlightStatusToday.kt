package com.drararex.AIX.model.entity.flightStatus

/**
 * Same shape as FlightStatusTomorrow and FlightStatusYesterday; flightList is var so it can be
 * replaced after parsing, while flightCount stays as received.
 */
data class FlightStatusToday(
    val errorExplanation: Any,
    val flightCount: Int,
    var flightList: List<Flight>
)
