/*
 * Holds one journey as an immutable data class that nests a designator, a move record and its
 * segments.
 */
package com.drararex.AIX.model.entity.manage

data class WithPnrManageJourney(
    val CheckInOpens: String,
    val CheckInWindow: String,
    val designator: WithPnrManageDesignator,
    val flightType: Int,
    val journeyKey: String,
    val move: WithPnrMove,
    val notForGeneralUser: Boolean,
    val segments: List<WithPnrManageSegment>,
    val stops: Int
)
