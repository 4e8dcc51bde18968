/*
 * Carries the passenger keys and the trips for an SSR availability request.
 */
package com.drararex.AIX.model.entity.addons

data class SSRsAvailabilityRequest(
    val passengerKeys: List<String>,
    val trips: List<TripInfo>
)
