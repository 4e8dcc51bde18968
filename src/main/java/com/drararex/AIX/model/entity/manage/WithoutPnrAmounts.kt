/*
 * Immutable record pairing an amount with collected and quoted values, each with its currency
 * code.
 */
package com.drararex.AIX.model.entity.manage

data class WithoutPnrAmounts(
    val amount: Double,
    val collected: Double,
    val collectedCurrencyCode: String,
    val currencyCode: String,
    val quoted: Double,
    val quotedCurrencyCode: String
)
