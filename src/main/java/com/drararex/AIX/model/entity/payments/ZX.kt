/*
 * Has the same four fields as W, WX and Z, but is a separate type, so it never equals an instance
 * of them.
 */
package com.drararex.AIX.model.entity.payments

data class ZX(
    val feeCode: String,
    val inActive: Boolean,
    val name: String,
    val paymentMethodCode: String
)
