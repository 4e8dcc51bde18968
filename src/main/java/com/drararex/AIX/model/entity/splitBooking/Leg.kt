/*
 * Immutable value holding one leg's key, designator, leg info, and string references to its flight
 * and seatmap.
 */
package com.drararex.AIX.model.entity.splitBooking

data class Leg(
    val designator: DesignatorXX,
    val flightReference: String,
    val legInfo: LegInfo,
    val legKey: String,
    val nests: List<Any>,
    val operationsInfo: Any,
    val seatmapReference: String,
    val ssrs: List<Any>
)
