/*
 * Every field is a nullable, mutable string defaulting to null, so an instance can be built empty
 * and filled in afterwards.
 */
package com.drararex.AIX.model.entity

data class FlightAvailabilityList(
    var flightNumber: String? = null,
    var departureTime: String? = null,
    var arrivalTime: String? = null,
    var firstStop: String? = null,
    var firstStopDuration: String? = null,
    var secondStop: String? = null,
    var secondStopDuration: String? = null,
    var standardPrice: String? = null,
    var premiumPrice: String? = null,
    var seatInfo: String? = null
)
