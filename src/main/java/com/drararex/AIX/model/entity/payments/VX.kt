/*
 * Has the same fields as VO, except that feeCode must be a String.
 */
package com.drararex.AIX.model.entity.payments

data class VX(
    val feeCode: String,
    val inActive: Boolean,
    val name: String,
    val paymentMethodCode: String
)
