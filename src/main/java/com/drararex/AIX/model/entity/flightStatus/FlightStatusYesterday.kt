package com.drararex.AIX.model.entity.flightStatus

/**
 * flightCount is stored separately and is not derived from flightList, so the two can disagree.
 */
data class FlightStatusYesterday(
    val errorExplanation: Any,
    val flightCount: Int,
    var flightList: List<Flight>
)
