/*
 * Pairs one journeyKey string with a list of passengerKeys strings.
 */
package com.drararex.AIX.model.entity.travelCertificate

data class JourneyInfo(
    val journeyKey: String,
    val passengerKeys: List<String>
)
