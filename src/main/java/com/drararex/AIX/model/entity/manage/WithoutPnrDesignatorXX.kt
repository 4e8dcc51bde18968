/*
 * Same four-string shape as WithoutPnrDesignatorX, but a distinct type, so the two are not
 * interchangeable.
 */
package com.drararex.AIX.model.entity.manage

data class WithoutPnrDesignatorXX(
    val arrival: String,
    val departure: String,
    val destination: String,
    val origin: String
)
