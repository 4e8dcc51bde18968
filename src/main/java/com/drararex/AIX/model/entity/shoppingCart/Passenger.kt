/*
 * Passenger record whose key and type code are required; the infant flag, address and base details
 * may be null.
 */
package com.drararex.AIX.model.entity.shoppingCart

data class Passenger(
    val isInfantRequired: Boolean?,
    val passengerAddress: PassengerAddress?,
    val passengerBase: PassengerBase?,
    val passengerKey: String,
    val passengerTypeCode: String
)
