/*
 * Names a payment fee by its code, links it to a payment method code, and flags whether it is
 * inactive.
 */
package com.drararex.AIX.model.entity.payments

data class PaymentFeeItem(
    val feeCode: String,
    val inActive: Boolean,
    val name: String,
    val paymentMethodCode: String
)
