/*
 * Groups origin, destination, an IdentifierX and a departure date held as unparsed text.
 */
package com.drararex.AIX.model.entity.payments

data class Market(
	val departureDate: String,
	val destination: String,
	val identifier: IdentifierX,
	val origin: String
)
