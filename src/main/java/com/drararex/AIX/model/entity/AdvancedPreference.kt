/*
 * Immutable value pairing a seat map code with a string value.
 */
package com.drararex.AIX.model.entity

data class AdvancedPreference(
    val seatMapCode: String,
    val value: String
)
