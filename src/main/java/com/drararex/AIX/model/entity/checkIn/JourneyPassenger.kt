/*
 * Holds a passenger key with its processApps flag and transit type.
 */
package com.drararex.AIX.model.entity.checkIn

data class JourneyPassenger(
    val passengerKey: String,
    val processApps: Boolean,
    val transitType: String
)
