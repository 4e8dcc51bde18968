/*
 * Carries one flight's display text: number, station codes, times, airport names, journey time and
 * layover detail.
 */
package com.drararex.AIX.model.entity

/**
 * Every field is nullable and defaults to null, so instances can be filled in later.
 */
data class FlightDetailsList(
    var txtFlightNumber: String? = null,
    var txtSourceStationCode: String? = null,
    var txtSourceDepartureTime: String? = null,
    var txtSourceAirportName: String? = null,
    var txtJourneyTime: String? = null,
    var txtDestStationCode: String? = null,
    var txtDestArrivalTime: String? = null,
    var txtDestAirportName: String? = null,
    var txtLayoverDetail: String? = null,
)
