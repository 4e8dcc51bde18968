/*
 * Holds one check-in route's origin, destination, departure and arrival as strings, with terminal,
 * airport and city names left untyped.
 */
package com.drararex.AIX.model.entity.checkIn

/**
 * Fields typed Any accept any non-null value, so callers must cast them before use.
 */
data class Designator(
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
