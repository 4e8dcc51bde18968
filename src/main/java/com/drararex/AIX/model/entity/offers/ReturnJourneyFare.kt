/*
 * Holds a return fare's initial, discounted and final prices as integers, plus a type.
 */
package com.drararex.AIX.model.entity.offers

data class ReturnJourneyFare(
    val discountAmount: Int,
    val discountPercent: Int,
    val finalPriceAfterDiscount: Int,
    val initialPrice: Int,
    val type: Int
)
