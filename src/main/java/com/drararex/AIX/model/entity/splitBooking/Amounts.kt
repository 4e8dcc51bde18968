/*
 * Keeps the quoted and collected integer amounts, each paired with its own currency code.
 */
package com.drararex.AIX.model.entity.splitBooking

data class Amounts(
    val amount: Int,
    val collected: Int,
    val collectedCurrencyCode: String,
    val currencyCode: String,
    val quoted: Int,
    val quotedCurrencyCode: String
)
