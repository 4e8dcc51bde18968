/*
 * Immutable journey record: key, designator, move, ordered segment list, stop count.
 */
package com.drararex.AIX.model.entity.splitBooking

data class Journey(
    val designator: Designator,
    val flightType: Int,
    val journeyKey: String,
    val move: Move,
    val notForGeneralUser: Boolean,
    val segments: List<Segment>,
    val stops: Int
)
