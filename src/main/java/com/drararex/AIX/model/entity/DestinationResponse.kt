/*
 * Immutable value pairing a location with a travel location, each having an airport name and code,
 * plus country details and two boolean flags.
 */
package com.drararex.AIX.model.entity

data class DestinationResponse(
    val AABFlight: Boolean,
    val AAIFlight: Boolean,
    val countryCode: String,
    val countryName: String,
    val location: String,
    val locationAirportName: String,
    val locationCode: String,
    val travelLocation: String,
    val travelLocationAirportName: String,
    val travelLocationCode: String,
    val travelLocationOldName: String
)
