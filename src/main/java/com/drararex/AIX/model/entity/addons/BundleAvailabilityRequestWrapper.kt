/*
 * Pairs one BundleAvailabilityRequest with the navToken string sent alongside it.
 */
package com.drararex.AIX.model.entity.addons

data class BundleAvailabilityRequestWrapper(
    val bundleAvailabilityRequest: BundleAvailabilityRequest,
    val navToken: String
)
