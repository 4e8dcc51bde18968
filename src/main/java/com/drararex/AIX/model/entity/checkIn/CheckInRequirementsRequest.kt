/*
 * Pairs a navToken with a journeyKey, both required non-null strings.
 */
package com.drararex.AIX.model.entity.checkIn

data class CheckInRequirementsRequest(
    val navToken: String,
    val journeyKey: String
)
