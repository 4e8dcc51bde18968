/*
 * Carries the same eight untyped categories as PassengerTotals, plus a passengerKey string tying
 * them to one passenger.
 */
package com.drararex.AIX.model.entity.splitBooking

data class Passengers(
    val convenience: Any,
    val infant: Any,
    val nameChanges: Any,
    val passengerKey: String,
    val seats: Any,
    val services: Any,
    val specialServices: Any,
    val spoilage: Any,
    val upgrades: Any
)
