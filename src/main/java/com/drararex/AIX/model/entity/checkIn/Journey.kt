/*
 * Holds one check-in journey with its flags, timing, designator and segments, and derives
 * per-segment key lists again on each read.
 */
package com.drararex.AIX.model.entity.checkIn

import com.drararex.AIX.model.entity.Designator
import com.drararex.AIX.model.entity.Leg

data class Journey(
    val cancelAllowed: Boolean,
    val CheckInOpens: Any,
    val CheckInWindow: String,
    val corpFareJourney: Boolean,
    val designator: Designator,
    val flightType: Int,
    val isCancelAllowed: Boolean,
    val isCorpFareJourney: Boolean,
    val journeyKey: String,
    val move: Move,
    val notForGeneralUser: Boolean,
    val segments: List<SegmentC>,
    val stops: Int
) {
    /**
     * Takes only each segment's first leg; a segment with an empty legs list throws.
     */
    val legKeys: List<String>
        get() = segments.map { it.legs[0].legKey }

    /**
     * Index i here and in legKeys refers to the same segment.
     */
    val segmentKeys: List<String>
        get() = segments.map { it.segmentKey }

    /** The check-in window ("Close" once closed) under the name the manage screens read. */
    @get:JvmName("checkInWindowValue")
    val checkInWindow: String get() = CheckInWindow
}
