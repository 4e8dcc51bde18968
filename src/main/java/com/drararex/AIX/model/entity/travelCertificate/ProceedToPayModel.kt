/*
 * Wraps a list of PassengerRequest entries as a single value.
 */
package com.drararex.AIX.model.entity.travelCertificate

data class ProceedToPayModel(
    val passengerRequest: List<PassengerRequest>
)
