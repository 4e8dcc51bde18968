/*
 * Value record pairing a fee code and payment method code with a name and an inactive flag.
 */
package com.drararex.AIX.model.entity.payments

data class J(
    val feeCode: String,
    val inActive: Boolean,
    val name: String,
    val paymentMethodCode: String
)
