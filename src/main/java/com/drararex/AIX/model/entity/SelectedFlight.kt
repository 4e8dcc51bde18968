/*
 * Pairs flight data with a chosen fare type, confirmed by default.
 */
package com.drararex.AIX.model.entity

import com.drararex.AIX.model.utility.FareType

data class SelectedFlight(
    val flightData: FlightData,
    val fareType: FareType,
    var isConfirmed: Boolean = true
)
