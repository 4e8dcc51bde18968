/*
 * Immutable record describing one Ssr, with per-passenger availability held in a map keyed by
 * string.
 */
package com.drararex.AIX.model.entity.addons

/**
 * Only available has a default (0); every other field must be supplied.
 */
data class Ssr(
    val available: Int = 0,
    val feeCode: Any,
    val inventoryControlled: Boolean,
    val limitPerPassenger: Int,
    val name: String,
    val nest: Any,
    val passengersAvailability: Map<String, PassInfo>,
    val seatDependent: Boolean,
    val seatRestriction: Int,
    val ssrCode: String,
    val ssrType: Int
)
