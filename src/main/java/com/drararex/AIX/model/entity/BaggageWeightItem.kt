/*
 * Baggage weight record with no nullable fields; the international check-in flag is typed Any.
 */
package com.drararex.AIX.model.entity

data class BaggageWeightItem(
        val isInternationalCheckin: Any,
        val weight: String,
        val wssrCode: String
)
