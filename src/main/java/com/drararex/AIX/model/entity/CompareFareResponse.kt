/*
 * Holds a fare comparison payload: for change, cancellation, baggage, meal and seat, a label, an
 * icon and a typed item list, plus fare table notes and benefits.
 */
package com.drararex.AIX.model.entity

import com.google.gson.annotations.SerializedName

/**
 * Only seatTypes and productBenefits have no default, so Kotlin callers must supply them; list
 * elements may be null.
 */
data class CompareFareResponse(
	val changeIcon: String? = null,
	val changeTypes: List<ChangeTypesItem?>? = null,
	val cancelTypes: List<CancelTypesItem?>? = null,
	val fareTableTitle: String? = null,
	val fareTableLoyaltynoteMobile: String? = null,
	val cancellationLabel: String? = null,
	val baggageIcon: String? = null,
	val changeLabel: String? = null,
	val mealIcon: String? = null,
	val mealTypes: List<MealTypesItem?>? = null,
	val cancellationIcon: String? = null,
	val mealLabel: String? = null,
	val seatTypes: List<SeatTypesItem?>,
	val seatLabel: String? = null,
	@SerializedName(":type")
	val type: String? = null,
	val fareTableNoteIX: String? = null,
	val productBenefits: List<ProductBenefits?>,
	val seatIcon: String? = null,
	val fareTableLoyaltynote: String? = null,
	val baggageTypes: List<BaggageTypesItem?>? = null,
	val baggageLabel: String? = null,
	val fareTablenote: String? = null
)
