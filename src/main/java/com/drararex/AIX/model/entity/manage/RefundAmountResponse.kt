/*
 * Refund response whose errors and data stay untyped, plus typed refund metadata.
 */
package com.drararex.AIX.model.entity.manage

data class RefundAmountResponse(
    val errors: Any,
    val `data`: Any,
    val metadata: RefundMetadata
)
