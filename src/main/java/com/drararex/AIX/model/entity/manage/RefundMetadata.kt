/*
 * Holds the single documentation URL string within refund response metadata.
 */
package com.drararex.AIX.model.entity.manage

data class RefundMetadata(
    val documentationUrl: String
)
