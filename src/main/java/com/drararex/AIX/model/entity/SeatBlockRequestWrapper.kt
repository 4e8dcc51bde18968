/*
 * Bundles a SeatBlockRequest with passengerKey, unitKey and navToken; seatPrice defaults to 0.0,
 * seatDesignator and segmentIndex to null.
 */
package com.drararex.AIX.model.entity

data class SeatBlockRequestWrapper (
    val seatBlockRequest: SeatBlockRequest,
    val passengerKey: String,
    val unitKey: String,
    val navToken: String,
    val seatDesignator: String? = null,
    val segmentIndex: Int? = null,
    val seatPrice: Double? = 0.0
)
