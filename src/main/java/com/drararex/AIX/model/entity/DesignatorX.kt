/*
 * Immutable value with four required, non-null strings: arrival, departure, destination and
 * origin.
 */
package com.drararex.AIX.model.entity

data class DesignatorX(
    val arrival: String,
    val departure: String,
    val destination: String,
    val origin: String
)
