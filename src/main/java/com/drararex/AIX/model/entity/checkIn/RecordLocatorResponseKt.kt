/*
 * Converts a check-in Journey and its SegmentC entries into the flight model's Journey and
 * Segment, mapping every segment and passing fields by position.
 */
@file:JvmName("RecordLocatorResponseKt")

package com.drararex.AIX.model.entity.checkIn

import com.drararex.AIX.model.entity.Segment

fun Journey.toFlightJourney(): com.drararex.AIX.model.entity.Journey {
    // The second argument is always an empty list, and flightType and segmentType become strings
    // through toString().
    return com.drararex.AIX.model.entity.Journey(
        designator, emptyList(), flightType.toString(), journeyKey, notForGeneralUser,
        segments.map { it.toFlightSegment() }, stops
    )
}
fun SegmentC.toFlightSegment(): Segment {
    return Segment(cabinOfService, designator, externalIdentifier, identifier, international, isBlocked, isChangeOfGauge, isHosted, isSeatmapViewable, legs, segmentKey, segmentType.toString())
}
