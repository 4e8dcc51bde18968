/*
 * Response data class combining a Message, a path, a StatusA and a timestamp string.
 */
package com.drararex.AIX.model.entity

data class AddMemberShipResponse(
	val message: Message,
	val path: String,
	val status: StatusA,
	val timestamp: String
)
