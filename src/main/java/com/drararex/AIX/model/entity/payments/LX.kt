/*
 * Immutable value holding a fee code, payment method code, name and inactive flag; equality
 * compares all four fields.
 */
package com.drararex.AIX.model.entity.payments

data class LX(
    val feeCode: String,
    val inActive: Boolean,
    val name: String,
    val paymentMethodCode: String
)
