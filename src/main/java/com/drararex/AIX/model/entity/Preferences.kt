/*
 * Immutable travel preferences: seat and travel class strings plus a list of advanced preferences.
 */
package com.drararex.AIX.model.entity

data class Preferences(
    val advancedPreferences: List<AdvancedPreference>,
    val seat: String,
    val travelClass: String
)
