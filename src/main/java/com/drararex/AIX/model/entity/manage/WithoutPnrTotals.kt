/*
 * Immutable totals for the journey named by journeyKey, with amount, discount, points and tax as
 * Doubles.
 */
package com.drararex.AIX.model.entity.manage

data class WithoutPnrTotals(
    val journeyKey: String,
    val totalAmount: Double,
    val totalDiscount: Double,
    val totalPoints: Double,
    val totalTax: Double
)
