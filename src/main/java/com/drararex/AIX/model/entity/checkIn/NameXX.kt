/*
 * Has the same fields as NameXC, and data-class equality still differs between the two types.
 */
package com.drararex.AIX.model.entity.checkIn

data class NameXX(
    val first: String,
    val last: String,
    val middle: String,
    val suffix: Any,
    val title: String
)
