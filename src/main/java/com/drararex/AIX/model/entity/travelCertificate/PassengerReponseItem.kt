/*
 * Marks one passengerKey with an isProcessed flag, both read-only after construction.
 */
package com.drararex.AIX.model.entity.travelCertificate

data class PassengerReponseItem(
    val isProcessed: Boolean,
    val passengerKey: String
)
