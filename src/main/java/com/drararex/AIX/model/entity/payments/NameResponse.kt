package com.drararex.AIX.model.entity.payments

/**
 * Same fields as Name but a separate type, so equality never holds between them.
 */
data class NameResponse(
	val first: String,
	val last: String,
	val middle: String,
	val suffix: Any,
	val title: String
)
