/*
 * Describes a market by identifier, origin, destination and departure date, all nullable.
 */
package com.drararex.AIX.model.entity.manage.undoCheckIn

data class MarketResponse(
    val identifier: IdentifierResponse? = null,
    val destination: String? = null,
    val origin: String? = null,
    val departureDate: String? = null
)
