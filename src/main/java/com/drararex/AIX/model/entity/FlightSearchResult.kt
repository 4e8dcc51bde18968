/*
 * Groups onward and return flights with the available fares keyed by string; its fields can be
 * reassigned.
 */
package com.drararex.AIX.model.entity

data class FlightSearchResult(
    var onwardFlights : List<FlightData>,
    var returnFlights : List<FlightData>,
    var availableFares : Map<String, FaresAvail>
)
