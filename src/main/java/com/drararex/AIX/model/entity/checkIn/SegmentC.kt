/*
 * Describes one segment: its designator, identifier, fares and legs, plus status flags, integer
 * codes and a map from string keys to PassSegmentInfoC entries.
 */
package com.drararex.AIX.model.entity.checkIn

import com.drararex.AIX.model.entity.Designator
import com.drararex.AIX.model.entity.Leg
import com.drararex.AIX.model.entity.addons.Identifier

/**
 * All 23 properties are non-nullable, so each must be supplied at construction, and generated
 * equals compares every one, including the Any fields and the map.
 */
data class SegmentC(
    val cabinOfService: String,
    val changeReasonCode: Int,
    val channelType: Int,
    val designator: Designator,
    val externalIdentifier: Any,
    val fares: List<FareC>,
    val flightReference: String,
    val identifier: Identifier,
    val international: Boolean,
    val isBlocked: Boolean,
    val isChangeOfGauge: Boolean,
    val isConfirming: Boolean,
    val isConfirmingExternal: Boolean,
    val isHosted: Boolean,
    val isSeatmapViewable: Boolean,
    val isStandby: Boolean,
    val legs: List<Leg>,
    val passengerSegment: Map<String, PassSegmentInfoC>,
    val priorityCode: Any,
    val salesDate: String,
    val segmentKey: String,
    val segmentType: Int,
    val status: Int
)
