/*
 * Pairs a cancel-journey request with the navToken and journeyKey it goes with.
 */
package com.drararex.AIX.model.entity.manage

data class CancelJourneyReqWrapper(
    val navToken:String,
    val journeyKey:String,
    val cancelJourneyRequest: CancelJourneyRequest
)
