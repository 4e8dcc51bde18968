/*
 * Immutable value holding a departure date, origin, destination and Identifier; every field is
 * required.
 */
package com.drararex.AIX.model.entity

data class Marketsell(
    val departureDate: String,
    val destination: String,
    val identifier: Identifier,
    val origin: String
)
