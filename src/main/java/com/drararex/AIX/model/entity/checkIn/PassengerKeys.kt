/*
 * Immutable value pairing a passenger key with an email recipient.
 */
package com.drararex.AIX.model.entity.checkIn

data class PassengerKeys(
    val passengerKey: String,
    val emailTo: String
)
