/*
 * Immutable fee entry with code, name, payment method code and inactive flag.
 */
package com.drararex.AIX.model.entity.payments

data class F (
    val feeCode: String,
    val inActive: Boolean,
    val name: String,
    val paymentMethodCode: String
)
