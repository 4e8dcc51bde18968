/*
 * Same four string fields as Designator, but a separate type, so instances of the two never
 * compare equal.
 */
package com.drararex.AIX.model.entity.shoppingCart

data class DesignatorX(
    val arrival: String,
    val departure: String,
    val destination: String,
    val origin: String
)
