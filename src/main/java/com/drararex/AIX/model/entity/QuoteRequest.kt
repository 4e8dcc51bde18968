/*
 * Holds a quote's keys, passengers, SSRs and infant count; currency defaults to INR and the
 * promotion code may be omitted.
 */
package com.drararex.AIX.model.entity

data class QuoteRequest(
    val currencyCode: String = "INR",
    val keys: List<Key>,
    val passengers: QuotePassengers,
    val ssrs: List<Ssr>,
    val promotionCode: String = "",
    val infantCount: String
)
