/*
 * Mirrors Designator and DesignatorX field for field, yet is a distinct type that cannot be passed
 * where those are expected.
 */
package com.drararex.AIX.model.entity.shoppingCart

data class DesignatorXX(
    val arrival: String,
    val departure: String,
    val destination: String,
    val origin: String
)
