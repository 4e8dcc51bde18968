/*
 * Pairs one voucher code string with its list of icons.
 */
package com.drararex.AIX.model.entity.loginSignup

data class VoucherCode(
    val code: String,
    val voucherIcons: List<VoucherIcon>
)
