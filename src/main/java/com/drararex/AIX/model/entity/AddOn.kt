/*
 * Groups a passenger's key, type code and name with a fares list whose elements are typed as Any.
 */
package com.drararex.AIX.model.entity

data class AddOn(
	val fares: List<Any>,
	val passengerKey: String,
	val passengerTypeCode: String,
	val passengerTypeName: String
)
