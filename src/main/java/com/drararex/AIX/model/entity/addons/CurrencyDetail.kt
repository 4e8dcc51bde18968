/*
 * Groups one currency's code, fee, name, symbol and icon as immutable strings.
 */
package com.drararex.AIX.model.entity.addons

data class CurrencyDetail(
    val currencyCode: String,
    val currencyConvFee: String,
    val currencyName: String,
    val currencySymbol: String,
    val flagIcon: String
)
