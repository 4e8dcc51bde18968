/*
 * Has the same four fields as Market, but its identifier is typed IdentifierX.
 */
package com.drararex.AIX.model.entity.checkIn

data class MarketC(
    val departureDate: String,
    val destination: String,
    val identifier: IdentifierX,
    val origin: String
)
