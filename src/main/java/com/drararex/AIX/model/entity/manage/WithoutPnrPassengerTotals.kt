/*
 * Immutable totals record; only infant is typed, the other seven fields are non-null Any.
 */
package com.drararex.AIX.model.entity.manage

data class WithoutPnrPassengerTotals(
    val convenience: Any,
    val infant: WithoutPnrInfant,
    val nameChanges: Any,
    val seats: Any,
    val services: Any,
    val specialServices: Any,
    val spoilage: Any,
    val upgrades: Any
)
