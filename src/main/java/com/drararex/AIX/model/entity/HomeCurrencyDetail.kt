/*
 * Immutable currency entry with six String fields; the precision and payment-disable values are
 * typed Any, so any non-null object fits.
 */
package com.drararex.AIX.model.entity

data class HomeCurrencyDetail(
    val currencyCode: String,
    val currencyConvFee: String,
    val currencyConvFeeIX: String,
    val currencyDecimalPrecision: Any,
    val currencyName: String,
    val currencySymbol: String,
    val flagIcon: String,
    val isPaymentDisable: Any
)
