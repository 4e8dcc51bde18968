/*
 * Immutable value with required arrival, departure, destination and origin strings; the optional
 * terminal, airport and city names are nullable and default to an empty string when a constructor
 * call omits them.
 */
package com.drararex.AIX.model.entity

data class Designator(
    val arrival: String,
    val departure: String,
    val destination: String,
    val origin: String,
    val arrivalTerminal: String? = "",
    val departureTerminal: String? = "",
    val destinationAirportName: String? = "",
    val destinationCityName: String? = "",
    val originAirportName: String? = "",
    val originCityName: String? = ""
)
