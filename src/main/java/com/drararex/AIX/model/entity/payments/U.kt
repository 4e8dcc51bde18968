/*
 * Immutable value holder for a fee code, an inactive flag, a name and a payment method code.
 */
package com.drararex.AIX.model.entity.payments

data class U(
    val feeCode: String,
    val inActive: Boolean,
    val name: String,
    val paymentMethodCode: String
)
