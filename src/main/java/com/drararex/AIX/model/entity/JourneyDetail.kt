/*
 * Links one journey, by its key, to a list of passenger keys.
 */
package com.drararex.AIX.model.entity

data class JourneyDetail(
    val journeyKey: String,
    val passengerKeys: List<String>
)
