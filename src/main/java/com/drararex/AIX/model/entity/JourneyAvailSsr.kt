/*
 * Lists the SsrAvail entries for one journey, which is given by its key and details.
 */
package com.drararex.AIX.model.entity

data class JourneyAvailSsr(
    val journeyDetails: JourneyDetails,
    val journeyKey: String,
    val ssrs: List<SsrAvail>
)
