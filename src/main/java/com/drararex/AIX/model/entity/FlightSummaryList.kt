/*
 * Holds one flight's summary as text: stops, flight number, date, times, a count and several
 * fares, none of them parsed or computed here.
 */
package com.drararex.AIX.model.entity

/**
 * All properties are mutable, nullable and default to null, so an instance can start empty and be
 * filled in piecemeal.
 */
data class FlightSummaryList(
    var txtFromStop: String? = null,
    var txtToStop: String? = null,
    var txtFlightNo: String? = null,
    var txtDate: String? = null,
    var txtFromTime: String? = null,
    var txtToTime: String? = null,
    var txtTotalFare: String? = null,
    var txtCount: String? = null,
    var txtAdultFare: String? = null,
    var txtCategoryFare: String? = null,
    var txtDEFFare: String? = null,
    var txt123Fare: String? = null
)
