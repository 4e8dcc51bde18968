/*
 * Same fields as SsrAvail, except passengersAvailability maps its string keys to
 * PassengerAvailInfoX; available and nest stay Any and need casting before use.
 */
package com.drararex.AIX.model.entity

data class SsrAvailX(
    val available: Any,
    val feeCode: String,
    val inventoryControlled: Boolean,
    val limitPerPassenger: Int,
    val name: String,
    val nest: Any,
    val passengersAvailability: Map<String, PassengerAvailInfoX>,
    val seatDependent: Boolean,
    val seatRestriction: Int,
    val ssrCode: String,
    val ssrType: String
)
