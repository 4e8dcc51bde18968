/*
 * Immutable leg record of designator, keys, references and Ssr entries; operationsInfo is untyped
 * Any.
 */
package com.drararex.AIX.model.entity.shoppingCart

data class Leg(
    val designator: DesignatorXX,
    val flightReference: String,
    val legKey: String,
    val operationsInfo: Any,
    val seatmapReference: String,
    val ssrs: List<Ssr>
)
