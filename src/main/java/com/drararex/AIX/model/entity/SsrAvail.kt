/*
 * Availability of one ssrCode entry: fee code, per-passenger limit, seat rules, and
 * passengersAvailability keyed by string; available and nest are typed Any, so their shape is
 * unchecked.
 */
package com.drararex.AIX.model.entity

data class SsrAvail(
    val available: Any,
    val feeCode: String,
    val inventoryControlled: Boolean,
    val limitPerPassenger: Int,
    val name: String,
    val nest: Any,
    val passengersAvailability: Map<String, PassengerAvailInfo>,
    val seatDependent: Boolean,
    val seatRestriction: Int,
    val ssrCode: String,
    val ssrType: String
)
