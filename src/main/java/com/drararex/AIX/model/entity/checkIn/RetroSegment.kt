/*
 * Ties a segment key and designator to that segment's passenger data.
 */
package com.drararex.AIX.model.entity.checkIn

data class RetroSegment(
    val designator: RetroDesignatorX,
    val passengerSegment: PassengerSegment,
    val segmentKey: String
)
