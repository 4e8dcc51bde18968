/*
 * Immutable value tying one code string to its list of VoucherIcon entries.
 */
package com.drararex.AIX.model.entity.addons

data class VoucherCode(
    val code: String,
    val voucherIcons: List<VoucherIcon>
)
