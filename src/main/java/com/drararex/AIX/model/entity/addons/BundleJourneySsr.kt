/*
 * Holds one SSR offer for a whole journey: available count, per-passenger limit, fee code, and
 * availability keyed by passenger string.
 */
package com.drararex.AIX.model.entity.addons

/**
 * Data class equality and copy cover all thirteen properties.
 */
data class BundleJourneySsr(
    val available: Int,
    val feeCode: String,
    val inventoryControlled: Boolean,
    val journeyDetails: JourneyDetails,
    val journeyKey: String,
    val limitPerPassenger: Int,
    val name: String,
    val nest: String,
    val passengersAvailability: Map<String, PassengerAvail>,
    val seatDependent: Boolean,
    val seatRestriction: Int,
    val ssrCode: String,
    val ssrType: Int
)
