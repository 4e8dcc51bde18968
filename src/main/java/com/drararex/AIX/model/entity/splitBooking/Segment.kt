/*
 * Holds one booking segment as read-only values: its fares, its legs, per-passenger entries keyed
 * by string, integer codes and status flags. It has no logic of its own.
 */
package com.drararex.AIX.model.entity.splitBooking

/**
 * Being a data class, equality, hashing and copy use every constructor property, including the
 * untyped Any fields.
 */
data class Segment(
    val cabinOfService: String,
    val changeReasonCode: Int,
    val channelType: Int,
    val designator: DesignatorX,
    val externalIdentifier: Any,
    val fares: List<Fare>,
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
    val passengerSegment: Map<String, PassengerSegment>,
    val priorityCode: Any,
    val salesDate: String,
    val segmentKey: String,
    val segmentType: Int
)
