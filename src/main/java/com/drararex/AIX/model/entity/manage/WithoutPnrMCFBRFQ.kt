/*
 * Immutable value with a passengerKey string and a typed infant record; all seven other fields are
 * typed only as Any.
 */
package com.drararex.AIX.model.entity.manage

data class WithoutPnrMCFBRFQ(
    val convenience: Any,
    val infant: WithoutPnrInfantX,
    val nameChanges: Any,
    val passengerKey: String,
    val seats: Any,
    val services: Any,
    val specialServices: Any,
    val spoilage: Any,
    val upgrades: Any
)
