/*
 * Holds a mutable list of Data entries, empty by default, and an optional error message.
 */
package com.drararex.AIX.model.entity.flightStatus

data class FlightStatusTripInfoResponse(
    var data: ArrayList<Data> = arrayListOf(),
    var errorMessage: String? = null
)
