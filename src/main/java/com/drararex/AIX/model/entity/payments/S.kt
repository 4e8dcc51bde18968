/*
 * Holds a payment method's code, fee code, name and inactive flag as read-only values; copy()
 * changes only the named fields.
 */
package com.drararex.AIX.model.entity.payments

data class S(
    val feeCode: String,
    val inActive: Boolean,
    val name: String,
    val paymentMethodCode: String
)
