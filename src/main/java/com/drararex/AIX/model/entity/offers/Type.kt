/*
 * Pairs a string type label with an integer count.
 */
package com.drararex.AIX.model.entity.offers

data class Type(
    val count: Int,
    val type: String
)
