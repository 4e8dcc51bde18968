/*
 * Four Double totals for a journey (amount, discount, points and tax), compared by value.
 */
package com.drararex.AIX.model.entity.manage

data class WithoutPnrJourneyTotals(
    val totalAmount: Double,
    val totalDiscount: Double,
    val totalPoints: Double,
    val totalTax: Double
)
