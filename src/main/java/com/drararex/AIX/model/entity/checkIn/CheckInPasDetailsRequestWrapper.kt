/*
 * Pairs a CheckInPasDetailsRequest with the navToken string that accompanies it.
 */
package com.drararex.AIX.model.entity.checkIn

data class CheckInPasDetailsRequestWrapper(
    val checkInPasDetailsRequest: CheckInPasDetailsRequest,
    val navToken: String
)
