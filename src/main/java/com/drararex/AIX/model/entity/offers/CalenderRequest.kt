/*
 * Immutable holder for a search request: origin and destination, begin and end date strings,
 * passengers, filters, codes, result count and flags.
 */
package com.drararex.AIX.model.entity.offers

data class CalenderRequest(
    val beginDate: String,
    val codes: Codes,
    val destination: String,
    val endDate: String,
    val filters: Filters,
    val numberOfFaresPerJourney: Int,
    val origin: String,
    val passengers: Passengers,
    val searchDestinationMacs: Boolean,
    val searchOriginMacs: Boolean,
    val selectedTrip: String,
    val taxesAndFees: String
)
