/*
 * Same four fields as M, all non-null; data class equality compares every field.
 */
package com.drararex.AIX.model.entity.payments

data class MX(
	val feeCode: String,
	val inActive: Boolean,
	val name: String,
	val paymentMethodCode: String
)
