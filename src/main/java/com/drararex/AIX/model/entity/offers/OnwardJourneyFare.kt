/*
 * Holds five integer fare figures; the class computes none of them.
 */
package com.drararex.AIX.model.entity.offers

data class OnwardJourneyFare(
    val discountAmount: Int,
    val discountPercent: Int,
    val finalPriceAfterDiscount: Int,
    val initialPrice: Int,
    val type: Int
)
