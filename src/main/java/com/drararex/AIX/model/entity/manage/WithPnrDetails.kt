/*
 * Immutable holder of account, expiration, installment and parent-payment values, plus a nested
 * WithPnrFields object.
 */
package com.drararex.AIX.model.entity.manage

data class WithPnrDetails(
    val accountName: Any,
    val accountNumber: String,
    val accountNumberId: Int,
    val binRange: Int,
    val expirationDate: Any,
    val fields: WithPnrFields,
    val installments: Int,
    val parentPaymentId: Any,
    val text: Any
)
