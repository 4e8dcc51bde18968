/*
 * Same fields as F, but a separate type, so data-class equality never matches across them.
 */
package com.drararex.AIX.model.entity.payments

data class FX (
    val feeCode: String,
    val inActive: Boolean,
    val name: String,
    val paymentMethodCode: String
)
