/*
 * An immutable record of four fields; changing a value means calling copy(), which returns a new
 * instance.
 */
package com.drararex.AIX.model.entity.payments

data class WX(
    val feeCode: String,
    val inActive: Boolean,
    val name: String,
    val paymentMethodCode: String
)
