/*
 * Groups a list of passenger types with one residence country for a quote.
 */
package com.drararex.AIX.model.entity

import com.drararex.AIX.model.entity.flightSearch.PassengerType

data class QuotePassengers(
    val residentCountry: String,
    val types: List<PassengerType>
)
