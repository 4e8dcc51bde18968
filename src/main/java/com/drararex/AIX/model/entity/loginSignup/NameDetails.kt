/*
 * Holds name fields; dateUpdated and middleName are typed Any, so they accept any value.
 */
package com.drararex.AIX.model.entity.loginSignup

data class NameDetails (
	val dateUpdated : Any,
	val firstName : String,
	val lastName : String,
	val middleName : Any,
	val salutation : String
)
