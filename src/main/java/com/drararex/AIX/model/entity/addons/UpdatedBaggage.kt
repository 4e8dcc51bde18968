/*
 * Baggage update for one journey key, where the key and passenger list can be reassigned but the
 * wheelchair count cannot.
 */
package com.drararex.AIX.model.entity.addons

data class UpdatedBaggage(
    var journeyKey: String,
    var passInfo: List<PassengerInfo>,
    val wheelchairCount: Int
)
