/*
 * Data holder pairing amount, collected and quoted values, each with its own currency code.
 */
package com.drararex.AIX.model.entity.manage

data class Amounts(
    val amount: Double,
    val collected: Double,
    val collectedCurrencyCode: String,
    val currencyCode: String,
    val quoted: Double,
    val quotedCurrencyCode: String
)
