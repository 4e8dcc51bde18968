/*
 * Holds origin, destination and departure date as strings, plus an IdentifierJourney, compared by
 * value.
 */
package com.drararex.AIX.model.entity.addons

data class JourneyDetails(
    val departureDate: String,
    val destination: String,
    val identifier: IdentifierJourney,
    val origin: String
)
