/*
 * Groups Detail entries under a type held as a free-form String, not the PaymentType enum.
 */
package com.drararex.AIX.model.entity.payments

data class PaymentTypes(
    val details: List<Detail>,
    val type: String
)
