/*
 * Has the same fields as A, but feeCode is typed Any rather than String.
 */
package com.drararex.AIX.model.entity.payments

data class AG(
    val feeCode: Any,
    val inActive: Boolean,
    val name: String,
    val paymentMethodCode: String
)
