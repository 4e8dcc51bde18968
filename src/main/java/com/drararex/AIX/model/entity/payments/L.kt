/*
 * Same four fields as J; data class equality compares all four values.
 */
package com.drararex.AIX.model.entity.payments

data class L(
    val feeCode: String,
    val inActive: Boolean,
    val name: String,
    val paymentMethodCode: String
)
