/*
 * Groups a journey's key, designator, move, segments, segment parts and stop count, plus the
 * notForGeneralUser flag.
 */
package com.drararex.AIX.model.entity.shoppingCart

data class Journey(
    val designator: Designator,
    val flightType: String,
    val journeyKey: String,
    val move: Move,
    val notForGeneralUser: Boolean,
    val segmentPart: List<String>,
    val segments: List<Segment>,
    val stops: Int
)
