/*
 * Immutable value of fee code, inactive flag, name and payment method code, with field-wise
 * equality from the data class.
 */
package com.drararex.AIX.model.entity.payments

data class M(
	val feeCode: String,
	val inActive: Boolean,
	val name: String,
	val paymentMethodCode: String
)
