/*
 * Immutable value holder pairing amount, collected and quoted figures with their own currency
 * codes.
 */
package com.drararex.AIX.model.entity.manage

data class WithPnrAmounts(
    val amount: Double,
    val collected: Double,
    val collectedCurrencyCode: String,
    val currencyCode: String,
    val quoted: Double,
    val quotedCurrencyCode: String
)
