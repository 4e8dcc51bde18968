/*
 * Immutable record of one currency; its conversion fee is held as text.
 */
package com.drararex.AIX.model.entity.loginSignup

data class CurrencyDetail(
    val currencyCode: String,
    val currencyConvFee: String,
    val currencyName: String,
    val currencySymbol: String,
    val flagIcon: String
)
