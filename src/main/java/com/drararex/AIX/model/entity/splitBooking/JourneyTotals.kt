/*
 * Immutable holder of four integer totals: amount, discount, points, tax.
 */
package com.drararex.AIX.model.entity.splitBooking

data class JourneyTotals(
    val totalAmount: Int,
    val totalDiscount: Int,
    val totalPoints: Int,
    val totalTax: Int
)
