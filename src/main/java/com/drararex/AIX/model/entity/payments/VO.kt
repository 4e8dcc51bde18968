/*
 * Describes a payment method by code, name and inactive flag; feeCode accepts any type.
 */
package com.drararex.AIX.model.entity.payments

data class VO(
    val feeCode: Any,
    val inActive: Boolean,
    val name: String,
    val paymentMethodCode: String
)
