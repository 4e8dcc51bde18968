/*
 * Holds an SSR availability reply: baggage allowances in lists keyed by string, SSRData, untyped
 * errors and metadata.
 */
package com.drararex.AIX.model.entity.addons

data class SSRSAvailabiltyResponse(
    val baggageAllowance: Map<String,List<BaggageAllowance>>,
    val `data`: SSRData,
    val errors: Any,
    val metadata: Metadata
)
