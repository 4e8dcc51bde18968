/*
 * Immutable trip record with origin, destination, departure date and journey code as strings, plus
 * an Identifier.
 */
package com.drararex.AIX.model.entity.addons

data class TripInfo(
    val destination: String,
    val identifier: Identifier,
    val origin: String,
    val departureDate: String,
    val journeyCode: String
)
