/*
 * Immutable request carrying a passenger key, unit key and nav token.
 */
package com.drararex.AIX.model.entity

data class SeatDeselectRequest(
    val passengerKey: String,
    val unitKey: String,
    val navToken :String
)
