/*
 * Same four fields as PF, yet as a separate data class its instances never equal a PF.
 */
package com.drararex.AIX.model.entity.payments

data class PX(
    val feeCode: String,
    val inActive: Boolean,
    val name: String,
    val paymentMethodCode: String
)
