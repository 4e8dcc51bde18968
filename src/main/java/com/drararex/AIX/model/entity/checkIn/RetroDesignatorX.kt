/*
 * Same four strings as RetroDesignator, but a distinct type, so one never equals or substitutes
 * for the other.
 */
package com.drararex.AIX.model.entity.checkIn

data class RetroDesignatorX(
    val arrival: String,
    val departure: String,
    val destination: String,
    val origin: String
)
