/*
 * Holds one segment record as an immutable value, nesting designator, identifier, fares, legs and
 * passenger-segment objects under flat flags and codes.
 */
package com.drararex.AIX.model.entity.manage

/**
 * As a data class, equals, hashCode and copy cover all 22 properties, so equality also depends on
 * the nested lists and the Any-typed values' own equals.
 */
data class WithoutPnrSegment(
    val cabinOfService: String,
    val changeReasonCode: Int,
    val channelType: Int,
    val designator: WithoutPnrDesignatorX,
    val externalIdentifier: Any,
    val fares: List<WithoutPnrFare>,
    val flightReference: String,
    val identifier: WithoutPnrIdentifier,
    val international: Boolean,
    val isBlocked: Boolean,
    val isChangeOfGauge: Boolean,
    val isConfirming: Boolean,
    val isConfirmingExternal: Boolean,
    val isHosted: Boolean,
    val isSeatmapViewable: Boolean,
    val isStandby: Boolean,
    val legs: List<WithoutPnrLeg>,
    val passengerSegment: WithoutPnrPassengerSegment,
    val priorityCode: Any,
    val salesDate: String,
    val segmentKey: String,
    val segmentType: Int
)
