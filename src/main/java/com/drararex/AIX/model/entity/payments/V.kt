/*
 * Matches U and UX field for field, and equality compares all four values within V only.
 */
package com.drararex.AIX.model.entity.payments

data class V(
    val feeCode: String,
    val inActive: Boolean,
    val name: String,
    val paymentMethodCode: String
)
