/*
 * Groups one product's baggage, meal and seat benefit lists with its ID, name and nullable
 * cancellation and change benefit text.
 */
package com.drararex.AIX.model.entity

data class ProductBenefitsItem(

	val baggageBenefitsItems: List<BaggageBenefitsItem>,

	val cancellationBenefit: String?,

	val changeBenefit: String?,

	val mealBenefitsItems: List<MealBenefitsItem>,

	val productID: String,

	val productName: String,

	val seatBenefitsItems: List<SeatBenefitsItem>
)
