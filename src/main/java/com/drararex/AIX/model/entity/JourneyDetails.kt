/*
 * Describes a journey by origin, destination, departure date and identifier.
 */
package com.drararex.AIX.model.entity

data class JourneyDetails(
    val departureDate: String,
    val destination: String,
    val identifier: IdentifierAvail,
    val origin: String
)
