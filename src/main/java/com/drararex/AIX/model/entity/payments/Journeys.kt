/*
 * Same four Double totals as JourneyTotals, plus the journeyKey that ties them to one journey.
 */
package com.drararex.AIX.model.entity.payments

data class Journeys(
    val journeyKey: String,
    val totalAmount: Double,
    val totalDiscount: Double,
    val totalPoints: Double,
    val totalTax: Double
)
