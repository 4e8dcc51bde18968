/*
 * Immutable holder for one flight leg; nests, ssrs and operationsInfo stay untyped as Any.
 */
package com.drararex.AIX.model.entity

data class Leg(
    val designator: Designator,
    val flightReference: String,
    val legInfo: LegInfo?,
    val legKey: String,
    val nests: List<Any>,
    val operationsInfo: Any?,
    val seatmapReference: String,
    val ssrs: List<Any>
)
