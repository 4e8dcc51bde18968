/*
 * Describes one booked flight segment as immutable values: cabin, designator, identifiers, status
 * flags, nested fares and legs, and passenger segment data.
 */
package com.drararex.AIX.model.entity.manage

/**
 * As a data class, equality and hashCode compare all twenty-two properties, including the
 * Any-typed ones, so segments differ if any field differs.
 */
data class WithPnrManageSegment(
    val cabinOfService: String,
    val changeReasonCode: Int,
    val channelType: Int,
    val designator: WithPnrDesignatorX,
    val externalIdentifier: Any,
    val fares: List<WithPnrManageFare>,
    val flightReference: String,
    val identifier: WithPnrIdentifier,
    val international: Boolean,
    val isBlocked: Boolean,
    val isChangeOfGauge: Boolean,
    val isConfirming: Boolean,
    val isConfirmingExternal: Boolean,
    val isHosted: Boolean,
    val isSeatmapViewable: Boolean,
    val isStandby: Boolean,
    val legs: List<WithPnrManageLeg>,
    val passengerSegment: WithPnrPassengerSegment,
    val priorityCode: Any,
    val salesDate: String,
    val segmentKey: String,
    val segmentType: Int
)
