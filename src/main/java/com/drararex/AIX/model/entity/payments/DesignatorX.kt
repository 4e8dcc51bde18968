/*
 * Four non-null strings matching Designator's fields, but a distinct, non-interchangeable type.
 */
package com.drararex.AIX.model.entity.payments

data class DesignatorX(
    val arrival: String,
    val departure: String,
    val destination: String,
    val origin: String
)
