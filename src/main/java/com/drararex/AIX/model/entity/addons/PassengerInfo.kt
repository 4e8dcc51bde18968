/*
 * Tracks a passenger's cabin and check-in baggage updates; both are mutable and default to 0.0.
 */
package com.drararex.AIX.model.entity.addons

data class PassengerInfo(
    val passengerKey: String,
    var updatedCabinBaggage: Double = 0.0,
    var updatedCheckInBaggage: Double = 0.0
)
