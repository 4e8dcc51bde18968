/*
 * Carries four immutable Double totals: amount, discount, points and tax.
 */
package com.drararex.AIX.model.entity.manage

data class JourneyTotals(val totalAmount:Double,
                         val totalDiscount:Double,
                         val totalPoints:Double,val totalTax:Double)
