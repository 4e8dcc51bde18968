/*
 * Same five integer fields as OnwardJourneyFare, but a distinct type.
 */
package com.drararex.AIX.model.entity.offers

data class OnwardJourneyLowestFare(
    val discountAmount: Int,
    val discountPercent: Int,
    val finalPriceAfterDiscount: Int,
    val initialPrice: Int,
    val type: Int
)
