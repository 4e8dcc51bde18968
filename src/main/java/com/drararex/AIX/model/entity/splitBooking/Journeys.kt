/*
 * The same four integer totals as JourneyTotals, tagged with a journeyKey string.
 */
package com.drararex.AIX.model.entity.splitBooking

data class Journeys(
    val journeyKey: String,
    val totalAmount: Int,
    val totalDiscount: Int,
    val totalPoints: Int,
    val totalTax: Int
)
