/*
 * Has the same fields as WithPnrDesignatorX, but its values never equal values of that type.
 */
package com.drararex.AIX.model.entity.manage

data class WithPnrDesignatorXX(
    val arrival: String,
    val departure: String,
    val destination: String,
    val origin: String
)
