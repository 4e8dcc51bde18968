/*
 * Holds a count, a currency code, a Double fare, and a service type's code and name.
 */
package com.drararex.AIX.model.entity

data class QuotePassengerFare(
	val count: Int,
	val currencyCode: String,
	val fare: Double,
	val serviceTypeCode: String,
	val serviceTypeName: String
)
