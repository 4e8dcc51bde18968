/*
 * Immutable pair of strings: a delay code and a delay time.
 */
package com.drararex.AIX.model.entity.flightStatus

data class FlightDepDelay(
    val delayCode: String,
    val delayTime: String
)
