/*
 * Holds one entry of Flight's flightArrDelays list, a code and time, both strings.
 */
package com.drararex.AIX.model.entity.flightStatus

data class FlightArrDelay(
    val delayCode: String,
    val delayTime: String
)
