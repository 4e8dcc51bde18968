/*
 * Groups origin and destination with departure and arrival strings, all required and non-null.
 */
package com.drararex.AIX.model.entity.manage

data class WithoutPnrDesignator(
    val arrival: String,
    val departure: String,
    val destination: String,
    val origin: String
)
