/*
 * Groups account, expiry, installment and Fields values; parentPaymentId and text are typed Any,
 * so they accept any non-null value but not null.
 */
package com.drararex.AIX.model.entity.manage

data class Details(
    val accountName: String,
    val accountNumber: String,
    val accountNumberId: Int,
    val binRange: Int,
    val expirationDate: String,
    val fields: Fields,
    val installments: Int,
    val parentPaymentId: Any,
    val text: Any
)
