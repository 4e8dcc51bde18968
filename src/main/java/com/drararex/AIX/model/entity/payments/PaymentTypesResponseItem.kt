/*
 * Pairs a type string with its PaymentTypeDetail list; equality compares both fields.
 */
package com.drararex.AIX.model.entity.payments

data class PaymentTypesResponseItem(
    val details: List<PaymentTypeDetail>,
    val type: String
)
