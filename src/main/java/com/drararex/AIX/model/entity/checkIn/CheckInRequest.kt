/*
 * Check-in payload for one journey; seats default to off and security checks default to skipped.
 */
package com.drararex.AIX.model.entity.checkIn

data class CheckInRequest(
    val passengers: List<CheckInPassenger>,
    val seatsRequired: Boolean = false,
    val skipSecurityChecks: Boolean = true,
    val journeyKey: String
)
