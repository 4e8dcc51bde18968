/*
 * Value record of one journey: key, designator, move, segments with their segment parts, flight
 * type, stop count and a general-user flag.
 */
package com.drararex.AIX.model.entity.payments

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
