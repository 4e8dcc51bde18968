/*
 * Stores totalCount apart from the types list; neither is derived from the other.
 */
package com.drararex.AIX.model.entity.offers

data class Passengers(
    val totalCount: Int,
    val types: List<Type>
)
