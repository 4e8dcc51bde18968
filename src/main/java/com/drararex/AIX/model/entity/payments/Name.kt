package com.drararex.AIX.model.entity.payments

/**
 * Holds a person's name parts; suffix is typed Any and cannot be null.
 */
data class Name(
	val first: String,
	val last: String,
	val middle: String,
	val suffix: Any,
	val title: String
)
