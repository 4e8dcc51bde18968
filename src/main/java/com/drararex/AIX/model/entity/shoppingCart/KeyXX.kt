/*
 * Immutable pair of journey and fare availability keys, compared by both values.
 */
package com.drararex.AIX.model.entity.shoppingCart

data class KeyXX(
    val fareAvailabilityKey: String,
    val journeyKey: String
)
