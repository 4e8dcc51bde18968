/*
 * Immutable name parts stored as strings, except suffix, which is typed Any and accepts any value.
 */
package com.drararex.AIX.model.entity.splitBooking

 data class     Name(
        val first: String,
        val last: String,
        val middle: String,
        val suffix: Any,
        val title: String
)
