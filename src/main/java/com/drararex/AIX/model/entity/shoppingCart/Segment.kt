/*
 * Holds one shopping-cart segment as a value with read-only properties: its fares, legs and
 * per-passenger booking details keyed by string, plus status flags and codes.
 */
package com.drararex.AIX.model.entity.shoppingCart

/**
 * Being a data class, equality and copy cover every property, including the Any-typed ones, which
 * take any non-null value with no shape enforced.
 */
data class Segment(
    val cabinOfService: String,
    val changeReasonCode: String,
    val channelType: String,
    val designator: DesignatorX,
    val externalIdentifier: Any,
    val fares: List<FareX>,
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
    val passengerSegment: Map<String, PassengerBookingDetail>,
    val priorityCode: Any,
    val salesDate: Any,
    val segmentKey: String,
    val segmentType: String,
    val status: String
)
