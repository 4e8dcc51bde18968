/*
 * Groups a list of voucher codes with one accompanying text.
 */
package com.drararex.AIX.model.entity.loginSignup

data class Vouchers(
    val listVoucherText: String,
    val voucherCodes: List<VoucherCode>
)
