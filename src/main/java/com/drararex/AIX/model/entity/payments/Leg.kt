/*
 * Immutable leg record keyed by legKey, tying flight and seatmap references to its designator,
 * nests and ssrs; operationsInfo is untyped Any.
 */
package com.drararex.AIX.model.entity.payments

data class Leg(
    val designator: DesignatorXX,
    val flightReference: String,
    val legInfo: LegInfo,
    val legKey: String,
    val nests: List<Nest>,
    val operationsInfo: Any,
    val seatmapReference: String,
    val ssrs: List<Ssr>
)
