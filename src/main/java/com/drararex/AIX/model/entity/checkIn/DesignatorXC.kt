/*
 * Holds the same ten fields as Designator, but as its own type, so values of one cannot be passed
 * as the other.
 */
package com.drararex.AIX.model.entity.checkIn

/**
 * The data class gives field-by-field equality and copy, which hold only between two DesignatorXC
 * values.
 */
data class DesignatorXC(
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
