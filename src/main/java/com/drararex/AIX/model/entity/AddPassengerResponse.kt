/*
 * Single-field response whose passengerResponse is a var, so it can be reassigned after
 * construction.
 */
package com.drararex.AIX.model.entity

data class AddPassengerResponse(
	var passengerResponse: String
)
