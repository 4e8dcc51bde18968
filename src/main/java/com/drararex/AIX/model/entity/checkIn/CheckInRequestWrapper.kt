/*
 * Pairs a check-in payload with a navToken and a separate journeyKey.
 */
package com.drararex.AIX.model.entity.checkIn

data class CheckInRequestWrapper(
    val navToken: String,
    val journeyKey: String,
    val checkInRequest: CheckInRequest,
)
