/*
 * Immutable fare made of its detail entries, an availability key and a sum-of-sector flag.
 */
package com.drararex.AIX.model.entity

data class Fare(
    val details: List<Detail>,
    val fareAvailabilityKey: String,
    val isSumOfSector: Boolean
)
