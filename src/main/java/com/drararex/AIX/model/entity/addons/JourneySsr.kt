/*
 * Groups a list of Ssr values under one journey, identified by journeyKey and described by
 * journeyDetails.
 */
package com.drararex.AIX.model.entity.addons

data class JourneySsr(
    val journeyDetails: JourneyDetails,
    val journeyKey: String,
    val ssrs: List<Ssr>
)
