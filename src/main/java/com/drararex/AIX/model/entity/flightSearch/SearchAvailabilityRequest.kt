/*
 * Parameters for a flight availability search, combining dates, route, Codes, Filters and
 * Passengers; every field except passengers has a default.
 */
package com.drararex.AIX.model.entity.flightSearch

import com.drararex.AIX.app.SetSessionType

/**
 * The sessionType default is read from SetSessionType.sessionType each time a request is built
 * without it, so it follows that value's current state.
 */
data class SearchAvailabilityRequest(

    val beginDate: String = "2020-12-11",
    val codes: Codes =Codes(),
    val destination: String = "BOM",
    val endDate: String = "2020-12-20",
    val filters: Filters = Filters(),

    val numberOfFaresPerJourney: Int = 10,
    val origin: String = "BLR",
    val passengers: Passengers,
    val searchDestinationMacs: Boolean = true,
    val searchOriginMacs: Boolean = true,
    val selectedTrip: String = "One Way",
    val sessionType: String = SetSessionType.sessionType.toString(),
    val returnEmptyResults: Boolean = true,
    val taxesAndFees: String = "TaxesAndFees"
)
