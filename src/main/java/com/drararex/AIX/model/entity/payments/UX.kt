/*
 * Has the same four fields as U, but as a separate class its instances never equal a U.
 */
package com.drararex.AIX.model.entity.payments

data class UX(
    val feeCode: String,
    val inActive: Boolean,
    val name: String,
    val paymentMethodCode: String
)
