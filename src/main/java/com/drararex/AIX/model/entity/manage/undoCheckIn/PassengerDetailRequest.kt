/*
 * Bundles a passenger list, a journey key and two boolean flags, all required with no defaults.
 */
package com.drararex.AIX.model.entity.manage.undoCheckIn

data class PassengerDetailRequest(
    val passengers: List<PassengersRequest>,
    val seatsRequired: Boolean,
    val skipSecurityChecks: Boolean,
    val journeyKey: String
)
