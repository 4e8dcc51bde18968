/*
 * Pairs a required promotion code with a currency code that defaults to INR when omitted.
 */
package com.drararex.AIX.model.entity.offers

data class Codes(
    val currencyCode: String="INR",
    val promotionCode: String
)
