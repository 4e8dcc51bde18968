/*
 * Immutable currency record; the fees are Strings, while currencyDecimalPrecision and
 * isPaymentDisable are typed Any, so callers must cast them.
 */
package com.drararex.AIX.model.entity

data class CurrencyDetail(
    val currencyCode: String,
    val currencyConvFee: String,
    val currencyConvFeeIX: String,
    val currencyDecimalPrecision: Any,
    val currencyName: String,
    val currencySymbol: String,
    val flagIcon: String,
    val isPaymentDisable: Any
)
