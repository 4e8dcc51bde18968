/*
 * Pairs a quote request with the navToken string sent alongside it.
 */
package com.drararex.AIX.model.entity

data class QuoteRequestWrapper(
    val quoteRequest: QuoteRequest,
    val navToken: String
)
