/*
 * Carries refund request fields, all as strings, so amount has no numeric type here.
 */
package com.drararex.AIX.model.entity.manage

data class RefundAmountRequest(
    val accountTransactionCode: String,
    val amount: String,
    val comment: String,
    val currencyCode: String,
    val parentPaymentKey: String,
    val paymentMethodCode: String
)
