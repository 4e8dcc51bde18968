/*
 * Read-only value holding a journey's designator, move, segments and stop count; data-class
 * equality compares all seven properties.
 */
package com.drararex.AIX.model.entity.manage

data class WithoutPnrJourney(
    val designator: WithoutPnrDesignator,
    val flightType: Int,
    val journeyKey: String,
    val move: WithoutPnrMove,
    val notForGeneralUser: Boolean,
    val segments: List<WithoutPnrSegment>,
    val stops: Int
)
