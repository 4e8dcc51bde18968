/*
 * Holds one journey's data in a response about undoing check-in; every field is nullable and
 * defaults to null, so any field may be omitted.
 */
package com.drararex.AIX.model.entity.manage.undoCheckIn

/**
 * checkInOpens is typed Any?, so readers must check its runtime type before use, and segments may
 * be null rather than empty.
 */
data class JourneysResponse(
    val flightType: Int? = null,
    val stops: Int? = null,
    val designator: DesignatorResponse? = null,
    val move: MoveResponse? = null,
    val segments: List<SegmentsResponse>? = null,
    val journeyKey: String? = null,
    val notForGeneralUser: Boolean? = null,
    val checkInWindow: String? = null,
    val checkInOpens: Any? = null,
    val isCorpFareJourney: Boolean? = null,
    val isCancelAllowed: Boolean? = null
)
