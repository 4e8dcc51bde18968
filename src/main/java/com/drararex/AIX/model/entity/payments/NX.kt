package com.drararex.AIX.model.entity.payments

/**
 * Like N, but feeCode is typed Any, so any non-null value fits.
 */
data class NX(
	val feeCode: Any,
	val inActive: Boolean,
	val name: String,
	val paymentMethodCode: String
)
