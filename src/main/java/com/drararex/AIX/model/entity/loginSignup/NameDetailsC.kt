/*
 * Holds the same five fields as NameDetails, but every one is typed String.
 */
package com.drararex.AIX.model.entity.loginSignup

data class NameDetailsC (
	val dateUpdated : String,
	val firstName : String,
	val lastName : String,
	val middleName : String,
	val salutation : String
)
