/*
 * Pairs a Journey with a FareDetails; neither may be null.
 */
package com.drararex.AIX.model.entity

import com.drararex.AIX.model.entity.flightSearch.FareDetails

data class FlightData(val journey: Journey, val fareDetails: FareDetails)
