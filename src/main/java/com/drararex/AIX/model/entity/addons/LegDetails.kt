/*
 * Describes one leg by origin, destination and departure date, with an IdentifierX attached; the
 * date stays a String, so nothing here parses or checks it.
 */
package com.drararex.AIX.model.entity.addons

data class LegDetails(
    val departureDate: String,
    val destination: String,
    val identifier: IdentifierX,
    val origin: String
)
