/*
 * Holds one leg's key, designator, info and seatmap reference; nests, ssrs and operationsInfo stay
 * untyped.
 */
package com.drararex.AIX.model.entity.checkIn

data class LegC(
    val designator: DesignatorXXC,
    val flightReference: String,
    val legInfo: LegInfoC,
    val legKey: String,
    val nests: List<Any>,
    val operationsInfo: Any,
    val seatmapReference: String,
    val ssrs: List<Any>
)
