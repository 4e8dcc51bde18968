/*
 * Holds an amount and its currency code, plus collected and quoted values, each with their own
 * currency code.
 */
package com.drararex.AIX.model.entity.checkIn

data class AmountsC(
    val amount: Double,
    val collected: Double,
    val collectedCurrencyCode: String,
    val currencyCode: String,
    val quoted: Double,
    val quotedCurrencyCode: String
)
