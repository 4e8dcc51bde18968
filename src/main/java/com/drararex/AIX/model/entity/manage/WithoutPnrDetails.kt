/*
 * Immutable holder that mixes typed numbers and strings with four non-null Any fields, which
 * accept any value type, and nests a WithoutPnrFields.
 */
package com.drararex.AIX.model.entity.manage

data class WithoutPnrDetails(
    val accountName: Any,
    val accountNumber: String,
    val accountNumberId: Int,
    val binRange: Int,
    val expirationDate: Any,
    val fields: WithoutPnrFields,
    val installments: Int,
    val parentPaymentId: Any,
    val text: Any
)
