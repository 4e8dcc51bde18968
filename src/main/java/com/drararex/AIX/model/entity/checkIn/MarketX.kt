/*
 * Has the same fields as Market, but its identifier is typed IdentifierXX instead.
 */
package com.drararex.AIX.model.entity.checkIn

data class MarketX(
    val departureDate: String,
    val destination: String,
    val identifier: IdentifierXX,
    val origin: String
)
