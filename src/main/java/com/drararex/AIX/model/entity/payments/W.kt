/*
 * Holds four read-only payment values; the generated equals and hashCode compare all four fields.
 */
package com.drararex.AIX.model.entity.payments

data class W(
    val feeCode: String,
    val inActive: Boolean,
    val name: String,
    val paymentMethodCode: String
)
