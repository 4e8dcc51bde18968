/*
 * Wraps one icon string; VoucherCode keeps a list of these.
 */
package com.drararex.AIX.model.entity.loginSignup

data class VoucherIcon(
    val icon: String
)
