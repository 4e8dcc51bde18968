/*
 * Immutable value pairing a baggage weight, kept as text, with a code string.
 */
package com.drararex.AIX.model.entity.checkIn

data class BaggageWeight(
    val weight: String,
    val wssrCode: String,
)
