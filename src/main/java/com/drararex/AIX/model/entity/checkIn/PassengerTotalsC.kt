/*
 * Passenger totals by category; only seats and specialServices have concrete types, the rest are
 * Any.
 */
package com.drararex.AIX.model.entity.checkIn

data class PassengerTotalsC(
    val convenience: Any,
    val infant: Any,
    val nameChanges: Any,
    val seats: SeatsC,
    val services: Any,
    val specialServices: SpecialServices,
    val spoilage: Any,
    val upgrades: Any
)
