/*
 * Holds passenger totals; only infant has a specific type, every other total is typed Any.
 */
package com.drararex.AIX.model.entity.manage

data class WithPnrPassengerTotals(
    val convenience: Any,
    val infant: WithPnrInfant,
    val nameChanges: Any,
    val seats: Any,
    val services: Any,
    val specialServices: Any,
    val spoilage: Any,
    val upgrades: Any
)
