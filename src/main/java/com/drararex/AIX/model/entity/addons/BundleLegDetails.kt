/*
 * Describes one leg by origin, destination, departure date kept as a plain string, and an
 * Identifier.
 */
package com.drararex.AIX.model.entity.addons

data class BundleLegDetails(
    val departureDate: String,
    val destination: String,
    val identifier: Identifier,
    val origin: String
)
