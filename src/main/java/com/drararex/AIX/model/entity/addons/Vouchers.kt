/*
 * Groups VoucherCode entries with listVoucherText, an Any field that takes any non-null value.
 */
package com.drararex.AIX.model.entity.addons

data class Vouchers(
    val listVoucherText: Any,
    val voucherCodes: List<VoucherCode>
)
