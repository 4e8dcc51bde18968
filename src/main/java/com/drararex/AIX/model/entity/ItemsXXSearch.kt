/*
 * Pairs a flight_search model with a flight_search_availa model in one value.
 */
package com.drararex.AIX.model.entity

data class ItemsXXSearch(
    val flight_search: FlightSearchSearch,
    val flight_search_availa: FlightSearchAvaila

)
