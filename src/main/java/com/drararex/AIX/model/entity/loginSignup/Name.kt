/*
 * Groups three name strings, first, last and title, all non-null.
 */
package com.drararex.AIX.model.entity.loginSignup

data class Name (
	val first : String,
	val last : String,
	val title : String
)
