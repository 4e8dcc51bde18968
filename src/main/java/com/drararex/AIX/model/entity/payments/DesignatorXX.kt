/*
 * Immutable four-string data class; its generated copy() replaces only the chosen fields.
 */
package com.drararex.AIX.model.entity.payments

data class DesignatorXX(
    val arrival: String,
    val departure: String,
    val destination: String,
    val origin: String
)
