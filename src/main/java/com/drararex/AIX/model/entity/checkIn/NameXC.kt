/*
 * Has the same five fields as NameC but is a separate type, so the two never compare equal.
 */
package com.drararex.AIX.model.entity.checkIn

data class NameXC(
    val first: String,
    val last: String,
    val middle: String,
    val suffix: Any,
    val title: String
)
