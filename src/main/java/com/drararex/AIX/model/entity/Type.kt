/*
 * Pairs a type string with a count of items of that type.
 */
package com.drararex.AIX.model.entity

data class Type(
    val count: Int,
    val type: String
)
