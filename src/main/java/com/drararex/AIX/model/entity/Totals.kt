/*
 * Groups five totals as Doubles, so any sums of them carry floating-point rounding.
 */
package com.drararex.AIX.model.entity

data class Totals(
    val discountedTotal: Double,
    val fareTotal: Double,
    val loyaltyTotal: Double,
    val publishedTotal: Double,
    val revenueTotal: Double
)
