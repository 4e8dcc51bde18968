/*
 * Pairs voucher text of unrestricted type with a list of untyped voucher codes.
 */
package com.drararex.AIX.model.entity.checkIn

data class Vouchers(
    val listVoucherText: Any,
    val voucherCodes: List<Any>
)
