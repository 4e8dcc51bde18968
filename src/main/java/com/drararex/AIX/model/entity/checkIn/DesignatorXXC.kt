/*
 * Holds origin, destination, departure and arrival strings, while the terminal and place-name
 * fields are non-null Any and so accept any object type.
 */
package com.drararex.AIX.model.entity.checkIn

data class DesignatorXXC(
    val arrival: String,
    val arrivalTerminal: Any,
    val departure: String,
    val departureTerminal: Any,
    val destination: String,
    val destinationAirportName: Any,
    val destinationCityName: Any,
    val origin: String,
    val originAirportName: Any,
    val originCityName: Any
)
