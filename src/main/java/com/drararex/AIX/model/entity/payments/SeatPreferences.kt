/*
 * Holds seat and travel class strings plus advanced preferences typed as List<Any>, so elements of
 * any type are accepted.
 */
package com.drararex.AIX.model.entity.payments

data class SeatPreferences(
    val advancedPreferences: List<Any>,
    val seat: String,
    val travelClass: String
)
