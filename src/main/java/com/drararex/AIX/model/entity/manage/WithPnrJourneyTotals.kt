/*
 * Immutable holder of four Double totals: amount, discount, points and tax.
 */
package com.drararex.AIX.model.entity.manage

data class WithPnrJourneyTotals(
    val totalAmount: Double,
    val totalDiscount: Double,
    val totalPoints: Double,
    val totalTax: Double
)
