/*
 * Requires a PassengerInfo list, while the Company, EcContact and PrContact fields may each be
 * null.
 */
package com.drararex.AIX.model.entity

data class AddPassengerRequest(
	val company: Company?,
	val ecContact: EcContact?,
	val passengers: List<PassengerInfo>,
	val prContact: PrContact?,

)
