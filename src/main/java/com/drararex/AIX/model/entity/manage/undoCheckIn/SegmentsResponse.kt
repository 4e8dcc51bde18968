/*
 * Holds one flight segment from an undo-check-in response. Each field is nullable and defaults to
 * null, so any value the source omits stays null. Nested types carry the designator, identifier,
 * fares, legs and per-passenger segment details.
 */
package com.drararex.AIX.model.entity.manage.undoCheckIn

/**
 * The passengerSegment map is keyed by string. The externalIdentifier and priorityCode fields are
 * typed Any, so readers must check their runtime type before using them.
 */
data class SegmentsResponse(
    val isStandby: Boolean? = null,
    val isConfirming: Boolean? = null,
    val isConfirmingExternal: Boolean? = null,
    val isBlocked: Boolean? = null,
    val isHosted: Boolean? = null,
    val isChangeOfGauge: Boolean? = null,
    val designator: DesignatorResponse? = null,
    val isSeatmapViewable: Boolean? = null,
    val identifier: IdentifierResponse? = null,
    val fares: List<FaresResponse>? = null,
    val segmentKey: String? = null,
    val passengerSegment: Map<String, PassSegmentInfoResponse>? = null,
    val channelType: Int? = null,
    val cabinOfService: String? = null,
    val externalIdentifier: Any? = null,
    val priorityCode: Any? = null,
    val changeReasonCode: Int? = null,
    val segmentType: Int? = null,
    val salesDate: String? = null,
    val international: Boolean? = null,
    val flightReference: String? = null,
    val legs: List<LegsResponse>? = null,
    val status: Int? = null
)
