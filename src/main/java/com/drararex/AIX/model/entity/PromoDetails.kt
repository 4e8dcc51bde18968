/*
 * Pairs an isvalid flag with a message string.
 */
package com.drararex.AIX.model.entity

data class PromoDetails(
	val isvalid: Boolean,
	val message: String
)
