/*
 * Holds the passengers plus flags for requiring seats and skipping security checks.
 */
package com.drararex.AIX.model.entity.checkIn

data class CheckInJourneyDetailsRequest(
    val passengers: List<JourneyPassenger>,
    val seatsRequired: Boolean,
    val skipSecurityChecks: Boolean)
