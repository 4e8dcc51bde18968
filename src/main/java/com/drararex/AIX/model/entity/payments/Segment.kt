/*
 * Holds one flight segment as an immutable value, grouping its cabin, fares, legs, passenger data
 * and status flags.
 */
package com.drararex.AIX.model.entity.payments

/**
 * No property has a default or is nullable; externalIdentifier and priorityCode accept any
 * non-null value.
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
    val passengerSegment: PassengerSegment,
    val priorityCode: Any,
    val salesDate: String,
    val segmentKey: String,
    val segmentType: String,
    val status: String
)
