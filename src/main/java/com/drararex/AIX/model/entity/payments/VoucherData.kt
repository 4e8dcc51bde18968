/*
 * Holds a voucher's code, amount and expiry date, all as plain strings.
 */
package com.drararex.AIX.model.entity.payments

data class VoucherData(
    val voucherCode: String,
    val amount: String,
    val expiryDate: String
)
