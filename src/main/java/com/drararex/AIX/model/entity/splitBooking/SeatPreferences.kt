/*
 * Holds two integer fields plus a list of advanced preferences whose elements are untyped.
 */
package com.drararex.AIX.model.entity.splitBooking

data class SeatPreferences(
    val advancedPreferences: List<Any>,
    val seat: Int,
    val travelClass: Int
)
