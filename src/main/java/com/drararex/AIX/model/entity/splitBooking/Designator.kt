/*
 * Immutable value holding four strings: arrival, departure, destination and origin.
 */
package com.drararex.AIX.model.entity.splitBooking

data class Designator(
    val arrival: String,
    val departure: String,
    val destination: String,
    val origin: String
)
