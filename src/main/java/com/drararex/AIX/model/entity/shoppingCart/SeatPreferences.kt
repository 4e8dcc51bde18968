/*
 * Holds seat and travelClass strings plus an untyped advancedPreferences list, which may be empty.
 */
package com.drararex.AIX.model.entity.shoppingCart

data class SeatPreferences(
    val advancedPreferences: List<Any>,
    val seat: String,
    val travelClass: String
)
