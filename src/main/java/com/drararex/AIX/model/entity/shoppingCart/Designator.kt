/*
 * Immutable value of four non-null strings; data class equality compares all four.
 */
package com.drararex.AIX.model.entity.shoppingCart

data class Designator(
    val arrival: String,
    val departure: String,
    val destination: String,
    val origin: String
)
