/*
 * Bundles an SSRsAvailabilityRequest together with a navToken string in one object.
 */
package com.drararex.AIX.model.entity.addons

data class SSRsAvailabilityRequestWrapper(
    val ssRsAvailabilityRequest: SSRsAvailabilityRequest,
    val navToken: String
)
