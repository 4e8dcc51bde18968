/*
 * Wraps exactly one non-null FlightStatusRequest as the single field of an outer object.
 */
package com.drararex.AIX.model.entity.flightStatus

data class FlightStatusReqWrapper(
    val flightStatusRequest: FlightStatusRequest
)
