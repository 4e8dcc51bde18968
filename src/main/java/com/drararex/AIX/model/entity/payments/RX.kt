/*
 * Holds a payment method's code, fee code, display name and inactive flag; data-class equality
 * compares all four fields.
 */
package com.drararex.AIX.model.entity.payments

data class RX(
    val feeCode: String,
    val inActive: Boolean,
    val name: String,
    val paymentMethodCode: String
)
