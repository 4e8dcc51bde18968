/*
 * Same fields and types as Name, but a separate type, so a NameX never equals a Name.
 */
package com.drararex.AIX.model.entity.splitBooking

data class NameX(
        val first: String,
        val last: String,
        val middle: String,
        val suffix: Any,
        val title: String
)
