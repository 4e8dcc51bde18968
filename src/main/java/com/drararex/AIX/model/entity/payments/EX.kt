/*
 * Mirrors E's fields as a separate type, so an E never equals an EX.
 */
package com.drararex.AIX.model.entity.payments

data class EX(
    val feeCode: String,
    val inActive: Boolean,
    val name: String,
    val paymentMethodCode: String
)
