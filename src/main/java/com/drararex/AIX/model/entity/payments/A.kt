/*
 * Holds a feeCode string, an inActive flag, a name and a paymentMethodCode.
 */
package com.drararex.AIX.model.entity.payments

data class A(
    val feeCode: String,
    val inActive: Boolean,
    val name: String,
    val paymentMethodCode: String
)
