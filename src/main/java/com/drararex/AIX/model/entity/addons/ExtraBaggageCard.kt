/*
 * Pairs a baggage count, held as a string, with a wssrCode.
 */
package com.drararex.AIX.model.entity.addons

data class ExtraBaggageCard(
    val baggageCount: String,
    val wssrCode: String
)
