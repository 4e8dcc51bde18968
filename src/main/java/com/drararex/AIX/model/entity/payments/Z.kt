/*
 * Carries four read-only values; toString, equals and componentN come from the data class.
 */
package com.drararex.AIX.model.entity.payments

data class Z(
    val feeCode: String,
    val inActive: Boolean,
    val name: String,
    val paymentMethodCode: String
)
