/*
 * Data class whose read-only properties hold a type, a list of Countryx entries and a path.
 */
package com.drararex.AIX.model.entity

data class AEMCountryCodeResponse(
	val type: String,
	val countries: List<Countryx>,
	val damPath: String
)
