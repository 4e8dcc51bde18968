package com.drararex.AIX.model.entity.flightStatus

/**
 * Same shape as FlightStatusTomorrow and FlightStatusYesterday; flightList and flightCount are var
 * so that the day's flights can replace them after parsing.
 */
data class FlightStatusToday(
    val errorExplanation: Any,
    var flightCount: Int,
    var flightList: List<Flight>
)
