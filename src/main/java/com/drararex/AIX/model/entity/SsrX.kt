/*
 * Pairs an ssrCode with a count and a QuoteDesignator, and none of the three has a default.
 */
package com.drararex.AIX.model.entity

data class SsrX(
    val count: Int,
    val designator: QuoteDesignator,
    val ssrCode: String
)
