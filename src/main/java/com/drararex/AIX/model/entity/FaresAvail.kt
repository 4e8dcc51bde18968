/*
 * Immutable value pairing the fares under one availability key with their totals.
 */
package com.drararex.AIX.model.entity

data class FaresAvail(
    val fareAvailabilityKey: String,
    val fares: List<Fares>,
    val isSumOfSector: Boolean,
    val totals: Totals
)
