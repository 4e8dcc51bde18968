/*
 * Has the same four fields, with the same names and types, as PaymentFeeItem.
 */
package com.drararex.AIX.model.entity.payments

data class PaymentFeeOption(
    val feeCode: String,
    val inActive: Boolean,
    val name: String,
    val paymentMethodCode: String
)
