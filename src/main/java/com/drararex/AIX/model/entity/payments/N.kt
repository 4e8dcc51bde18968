package com.drararex.AIX.model.entity.payments

/**
 * Four non-null fields: fee code, inactive flag, name and payment method code.
 */
data class N(
	val feeCode: String,
	val inActive: Boolean,
	val name: String,
	val paymentMethodCode: String
)
