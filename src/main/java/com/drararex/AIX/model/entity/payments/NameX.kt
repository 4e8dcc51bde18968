/*
 * Immutable name record; suffix is typed Any, so it accepts any value.
 */
package com.drararex.AIX.model.entity.payments

data class NameX(
    val first: String,
    val last: String,
    val middle: String,
    val suffix: Any,
    val title: String
)
