/*
 * Groups a title, description and list of CurrencyDetail entries in one value.
 */
package com.drararex.AIX.model.entity.loginSignup

data class CurrencyModel(
    val currencyDesc: String,
    val currencyDetails: List<CurrencyDetail>,
    val currencyInfoMsg: Any,
    val currencyTitle: String,
    val enableCurrencyConverter: Any
)
