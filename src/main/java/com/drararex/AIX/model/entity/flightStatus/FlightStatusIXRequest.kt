/*
 * Filter values for a request: optional date, identifier and carrier, plus station lists.
 */
package com.drararex.AIX.model.entity.flightStatus

data class FlightStatusIXRequest(
    val beginDate: String? = null,
    val identifier: String? = null,
    val carrierCode: String? = null,
    val originStations: ArrayList<String> = arrayListOf(),
    val destinationStations: ArrayList<String> = arrayListOf()
)
