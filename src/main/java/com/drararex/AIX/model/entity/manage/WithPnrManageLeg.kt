/*
 * Immutable record of one flight leg; the data class supplies equality, copy and toString.
 */
package com.drararex.AIX.model.entity.manage

/**
 * nests, ssrs and operationsInfo are typed Any, so their contents get no compile-time type checks.
 */
data class WithPnrManageLeg(
    val designator: WithPnrDesignatorXX,
    val flightReference: String,
    val legInfo: WithPnrManageLegInfo,
    val legKey: String,
    val nests: List<Any>,
    val operationsInfo: Any,
    val seatmapReference: String,
    val ssrs: List<Any>
)
