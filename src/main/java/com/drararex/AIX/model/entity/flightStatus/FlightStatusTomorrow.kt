/*
 * Keeps an error value of any type, a flight list and a separately stored count; the list and
 * count can be reassigned.
 */
package com.drararex.AIX.model.entity.flightStatus

data class FlightStatusTomorrow(
    val errorExplanation: Any,
    var flightCount: Int,
    var flightList: List<Flight>
)
