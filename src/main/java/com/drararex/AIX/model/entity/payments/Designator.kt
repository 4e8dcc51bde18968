/*
 * Immutable data class of four non-null strings with value-based equality.
 */
package com.drararex.AIX.model.entity.payments

data class Designator(
    val arrival: String,
    val departure: String,
    val destination: String,
    val origin: String
)
