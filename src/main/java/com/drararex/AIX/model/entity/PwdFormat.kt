/*
 * Wraps a single formatCriteria string in a data class.
 */
package com.drararex.AIX.model.entity

data class PwdFormat(
	val formatCriteria: String
)
