/*
 * Keeps four non-null strings: arrival, departure, destination and origin, with equality over all
 * four.
 */
package com.drararex.AIX.model.entity.manage

data class WithPnrDesignatorX(
    val arrival: String,
    val departure: String,
    val destination: String,
    val origin: String
)
