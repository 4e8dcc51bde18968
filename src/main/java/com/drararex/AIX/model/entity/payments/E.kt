/*
 * Four required values, including the paymentMethodCode string field that Detail also carries.
 */
package com.drararex.AIX.model.entity.payments

data class E(
    val feeCode: String,
    val inActive: Boolean,
    val name: String,
    val paymentMethodCode: String
)
