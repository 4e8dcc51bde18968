/*
 * Groups a leg's key, designator, leg info and string references into one record.
 */
package com.drararex.AIX.model.entity.manage.undoCheckIn

/**
 * Every property is nullable and defaults to null, and several are untyped Any.
 */
data class LegsResponse(
    val legKey: String? = null,
    val operationsInfo: Any? = null,
    val designator: DesignatorResponse? = null,
    val legInfo: LegInfoResponse? = null,
    val nests: List<Any>? = null,
    val ssrs: List<Any>? = null,
    val seatmapReference: String? = null,
    val flightReference: String? = null
)
