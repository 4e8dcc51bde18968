/*
 * Holds four totals as Doubles: amount, discount, points and tax.
 */
package com.drararex.AIX.model.entity.checkIn

data class JourneyTotalsC(
    val totalAmount: Double,
    val totalDiscount: Double,
    val totalPoints: Double,
    val totalTax: Double
)
