/*
 * Immutable value pairing a baggage count, stored as text, with a code.
 */
package com.drararex.AIX.model.entity

data class ExtraBaggageCard(
    val baggageCount: String,
    val wssrCode: String
)
