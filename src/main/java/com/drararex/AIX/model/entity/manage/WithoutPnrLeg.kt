/*
 * Leg record whose nests, ssrs and operationsInfo are typed Any, so callers must cast their
 * contents before use.
 */
package com.drararex.AIX.model.entity.manage

data class WithoutPnrLeg(
    val designator: WithoutPnrDesignatorXX,
    val flightReference: String,
    val legInfo: WithoutPnrLegInfo,
    val legKey: String,
    val nests: List<Any>,
    val operationsInfo: Any,
    val seatmapReference: String,
    val ssrs: List<Any>
)
