package com.drararex.AIX.model.entity.checkIn

/**
 * Holds seat and travelClass integers plus an untyped advancedPreferences list.
 */
data class SeatPreferencesX(
    val advancedPreferences: List<Any>,
    val seat: Int,
    val travelClass: Int
)
