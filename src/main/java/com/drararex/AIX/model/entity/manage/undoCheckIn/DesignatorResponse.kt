/*
 * Holds origin, destination, arrival and departure strings, plus airport, city and terminal values
 * typed Any.
 */
package com.drararex.AIX.model.entity.manage.undoCheckIn

/**
 * Every property defaults to null, so an instance can be built from partial data.
 */
data class DesignatorResponse(
    val destination: String? = null,
    val origin: String? = null,
    val arrival: String? = null,
    val departure: String? = null,
    val originAirportName: Any? = null,
    val originCityName: Any? = null,
    val destinationAirportName: Any? = null,
    val destinationCityName: Any? = null,
    val arrivalTerminal: Any? = null,
    val departureTerminal: Any? = null
)
