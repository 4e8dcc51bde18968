/*
 * Describes one cabin compartment: its size, orientation, sequence and optional seat units.
 */
package com.drararex.AIX.model.entity

data class Compartment(
    val availableUnits: Int,
    val designator: String?,
    val length: Int,
    val orientation: Int,
    val sequence: Int,
    val units: ArrayList<SeatUnits>?,
    val width: Int
)
