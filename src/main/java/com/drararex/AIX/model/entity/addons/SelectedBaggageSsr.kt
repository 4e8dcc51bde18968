/*
 * Describes one chosen baggage item, keeping its weight as text rather than a number.
 */
package com.drararex.AIX.model.entity.addons

data class SelectedBaggageSsr(
    val ssrCode: String,
    val ssrKey: String,
    val price: Double,
    val weight: String,
    val baggageType: String
)
