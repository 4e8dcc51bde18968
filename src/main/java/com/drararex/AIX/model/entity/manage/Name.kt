/*
 * Holds name parts as read-only values; suffix is typed Any, so it accepts any non-null object.
 */
package com.drararex.AIX.model.entity.manage

data class Name(
    val first: String,
    val last: String,
    val middle: String,
    val suffix: Any,
    val title: String
)
