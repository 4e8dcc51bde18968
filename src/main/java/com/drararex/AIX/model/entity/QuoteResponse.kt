/*
 * Carries one Breakdown for a quote together with its list of Breakup entries.
 */
package com.drararex.AIX.model.entity

data class QuoteResponse(
    val breakdown: Breakdown,
    val breakups: List<Breakup>
)
