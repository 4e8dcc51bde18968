/*
 * Bundles a title, description and currency list; two fields are untyped, so callers must cast.
 */
package com.drararex.AIX.model.entity.addons

data class CurrencyModel(
    val currencyDesc: String,
    val currencyDetails: List<CurrencyDetail>,
    val currencyInfoMsg: Any,
    val currencyTitle: String,
    val enableCurrencyConverter: Any
)
