/*
 * Holds a departure date, destination and origin; every field has a default, so QuoteDesignator()
 * needs no arguments.
 */
package com.drararex.AIX.model.entity

data class QuoteDesignator(
	val departureDate: String = "2021-03-12",
	val destination: String = "DEL",
	val origin: String = "HYD"
)
