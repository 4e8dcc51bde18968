/*
 * Has the same five integer fields as ReturnJourneyFare but is a separate type.
 */
package com.drararex.AIX.model.entity.offers

data class ReturnJourneyLowestFare(
    val discountAmount: Int,
    val discountPercent: Int,
    val finalPriceAfterDiscount: Int,
    val initialPrice: Int,
    val type: Int
)
