/*
 * Holds a route's origin, destination and departure date, with identifier typed as the addons
 * package's Identifier.
 */
package com.drararex.AIX.model.entity.checkIn

import com.drararex.AIX.model.entity.addons.Identifier

data class Market(
    val departureDate: String,
    val destination: String,
    val identifier: Identifier,
    val origin: String
)
