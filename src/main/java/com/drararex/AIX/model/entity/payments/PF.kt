/*
 * Immutable record of a fee code, name, payment method code and inActive flag.
 */
package com.drararex.AIX.model.entity.payments

data class PF(
    val feeCode: String,
    val inActive: Boolean,
    val name: String,
    val paymentMethodCode: String
)
