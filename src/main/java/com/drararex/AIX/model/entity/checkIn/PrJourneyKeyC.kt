/*
 * Pairs a journey key with four Double totals; instances are equal only when every field matches.
 */
package com.drararex.AIX.model.entity.checkIn

data class PrJourneyKeyC(
    val journeyKey: String,
    val totalAmount: Double,
    val totalDiscount: Double,
    val totalPoints: Double,
    val totalTax: Double
)
