/*
 * Groups currency texts with a list of HomeCurrencyDetail entries, and data-class equality
 * compares that list element by element.
 */
package com.drararex.AIX.model.entity

data class HomeCurrencyModel(
    val currencyDesc: String,
    val currencyDetails: List<HomeCurrencyDetail>,
    val currencyInfoMsg: Any,
    val currencyTitle: String,
    val enableCurrencyConverter: Any,
    val invalidCurrencyMsg: String
)
