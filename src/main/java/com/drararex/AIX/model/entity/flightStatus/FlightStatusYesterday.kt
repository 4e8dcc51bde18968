package com.drararex.AIX.model.entity.flightStatus

/**
 * flightCount is stored separately from flightList; the view model sets both to the day's flights.
 */
data class FlightStatusYesterday(
    val errorExplanation: Any,
    var flightCount: Int,
    var flightList: List<Flight>
)
