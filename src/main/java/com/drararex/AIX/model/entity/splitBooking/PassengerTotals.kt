/*
 * Groups eight untyped charge categories, such as seats and upgrades, into one immutable value.
 */
package com.drararex.AIX.model.entity.splitBooking

data class PassengerTotals(
    val convenience: Any,
    val infant: Any,
    val nameChanges: Any,
    val seats: Any,
    val services: Any,
    val specialServices: Any,
    val spoilage: Any,
    val upgrades: Any
)
