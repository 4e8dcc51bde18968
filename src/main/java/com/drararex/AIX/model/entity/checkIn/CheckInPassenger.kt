/*
 * Identifies a passenger by key, defaulting processApps to false and transitType to "Default".
 */
package com.drararex.AIX.model.entity.checkIn

data class CheckInPassenger(
    val passengerKey: String,
    val processApps: Boolean = false,
    val transitType: String = "Default"
)
