/*
 * Holds one segment's SSR entry for a bundle as read-only values, with per-passenger availability
 * in a map keyed by string and nested SegmentDetails.
 */
package com.drararex.AIX.model.entity.addons

/**
 * As a data class, its equality, hashCode and copy cover all thirteen properties, including the
 * map and the nested details.
 */
data class BundleSegmentSsr(
    val available: Int,
    val feeCode: String,
    val inventoryControlled: Boolean,
    val limitPerPassenger: Int,
    val name: String,
    val nest: String,
    val passengersAvailability: Map<String, PassInfo>,
    val seatDependent: Boolean,
    val seatRestriction: Int,
    val segmentDetails: SegmentDetails,
    val segmentKey: String,
    val ssrCode: String,
    val ssrType: Int
)
