/*
 * Same four strings as Designator, but a separate, never-equal type.
 */
package com.drararex.AIX.model.entity.splitBooking

data class DesignatorX(
    val arrival: String,
    val departure: String,
    val destination: String,
    val origin: String
)
