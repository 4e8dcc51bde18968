/*
 * Holds one passenger's breakdown by passengerKey; apart from infant and passengerKey, every field
 * is typed Any.
 */
package com.drararex.AIX.model.entity.manage

data class WithPnrPassengerBreakdown(
    val convenience: Any,
    val infant: WithPnrInfantX,
    val nameChanges: Any,
    val passengerKey: String,
    val seats: Any,
    val services: Any,
    val specialServices: Any,
    val spoilage: Any,
    val upgrades: Any
)
