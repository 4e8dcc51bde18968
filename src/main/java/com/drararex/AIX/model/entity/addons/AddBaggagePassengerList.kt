/*
 * Pairs journey and passenger keys with two baggage flags, defaulting to empty strings and false.
 */
package com.drararex.AIX.model.entity.addons

class AddBaggagePassengerList(
    val journeyKey: String = "",
    val passengerKey: String = "",
    val internationalBaggage: Boolean = false,
    val internationalBaggageDialog: Boolean = false,
)
