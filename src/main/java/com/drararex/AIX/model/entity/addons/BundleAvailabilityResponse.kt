/*
 * Holds a list of BundleData results, errors typed Any, and Metadata.
 */
package com.drararex.AIX.model.entity.addons

data class BundleAvailabilityResponse(
    val `data`: List<BundleData>,
    val errors: Any,
    val metadata: Metadata
)
