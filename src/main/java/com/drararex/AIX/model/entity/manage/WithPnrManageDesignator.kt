/*
 * Pairs origin and destination with departure and arrival as four non-null strings, compared by
 * value.
 */
package com.drararex.AIX.model.entity.manage

data class WithPnrManageDesignator(
    val arrival: String,
    val departure: String,
    val destination: String,
    val origin: String
)
