/*
 * Holds the cancel-journey flags; each defaults to false, so any flag left out stays off.
 */
package com.drararex.AIX.model.entity.manage

data class CancelJourneyRequest(
    val waivePenaltyFee: Boolean = false,
    val waiveSpoilageFee: Boolean = false,
    val preventReprice: Boolean = false,
    val forceRefareForItineraryIntegrity: Boolean = false
)
