/*
 * Immutable currency text and details; the converter toggle is a String, not a Boolean.
 */
package com.drararex.AIX.model.entity

data class CurrencyModel(
    val currencyDesc: String,
    val currencyDetails: List<CurrencyDetail>,
    val currencyTitle: String,
    val currencyInfoMsg:String,
    val enableCurrencyConverter:String)
