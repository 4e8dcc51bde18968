/*
 * Has the same three fields as SsrX (count, designator, ssrCode) but is a separate type.
 */
package com.drararex.AIX.model.entity

data class SsrXsell(
    val count: Int,
    val designator: QuoteDesignator,
    val ssrCode: String
)
