/*
 * Immutable value holding one market's origin, destination, departure date and identifier.
 */
package com.drararex.AIX.model.entity.shoppingCart

data class Market(
    val departureDate: String,
    val destination: String,
    val identifier: IdentifierX,
    val origin: String
)
