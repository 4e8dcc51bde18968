/*
 * Holds origin, destination, departure and arrival as four required strings.
 */
package com.drararex.AIX.model.entity.checkIn

data class RetroDesignator(
        val arrival: String,
        val departure: String,
        val destination: String,
        val origin: String
)
