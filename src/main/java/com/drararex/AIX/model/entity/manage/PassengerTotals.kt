/*
 * Groups eight values typed Any, so each accepts any non-null object; as a data class, its
 * equality and copy cover all eight fields.
 */
package com.drararex.AIX.model.entity.manage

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
