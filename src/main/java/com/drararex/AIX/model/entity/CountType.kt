/*
 * Pairs a count with a type label as an immutable value.
 */
package com.drararex.AIX.model.entity

data class CountType(
    val count: Int,
    val type: String
)
