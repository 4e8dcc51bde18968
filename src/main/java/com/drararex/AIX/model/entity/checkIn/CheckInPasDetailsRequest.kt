/*
 * Wraps a list of PassengerDetail entries in a single object.
 */
package com.drararex.AIX.model.entity.checkIn

data class CheckInPasDetailsRequest(
    val passengerDetails: List<PassengerDetail>
)
