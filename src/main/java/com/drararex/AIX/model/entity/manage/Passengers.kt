/*
 * Holds the same eight Any-typed fields as PassengerTotals, plus a non-null String passengerKey.
 */
package com.drararex.AIX.model.entity.manage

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
