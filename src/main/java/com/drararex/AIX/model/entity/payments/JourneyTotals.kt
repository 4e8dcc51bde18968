/*
 * Value record of summed amount, discount, points and tax, all held as Double.
 */
package com.drararex.AIX.model.entity.payments

data class JourneyTotals(
    val totalAmount: Double,
    val totalDiscount: Double,
    val totalPoints: Double,
    val totalTax: Double
)
