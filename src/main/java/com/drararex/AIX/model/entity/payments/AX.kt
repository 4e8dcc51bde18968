/*
 * Has the same fields as A, including its String feeCode.
 */
package com.drararex.AIX.model.entity.payments

data class AX(
    val feeCode: String,
    val inActive: Boolean,
    val name: String,
    val paymentMethodCode: String
)
