/*
 * Carries a voucher reference and amount, defaulting to empty and zero, plus a mutable zero-price
 * flag.
 */
package com.drararex.AIX.model.entity

data class VoucherInfo(val referenceCode: String? = "", val amount: Double? = 0.0, var voucherZeroPrice : Boolean = false)
