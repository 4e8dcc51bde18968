/*
 * Pairs an AddPassengerRequest with a navToken string in one data class.
 */
package com.drararex.AIX.model.entity

data class AddPassengerRequestWrapper(
	val addPassengerRequest: AddPassengerRequest,
	val navToken: String
)
