/*
 * Holds passenger counts per age group; no range check is applied to them.
 */
package com.drararex.AIX.model.entity.smartAlerts

data class Passengers(
    val adults: Int,
    val children: Int,
    val infants: Int
)
