/*
 * Immutable bundle of a product's benefit lists, grouped by category.
 */
package com.drararex.AIX.model.entity

/**
 * The cancellation, seat and change lists are required, while the baggage and meal lists and all
 * strings default to null.
 */
data class ProductBenefits(
    val cancellationBenefits: List<CancellationBenefitsItem>,
    val productID: String?=null,
    val isIX: String?=null,
    val seatBenefits: List<SeatBenefits>,
    val baggageBenefits: List<BaggageBenefits>?=null,
    val mealBenefits: List<MealBenefits>?=null,
    val changeBenefits: List<ChangeBenefitsItem>,
    val productName: String?=null
)
