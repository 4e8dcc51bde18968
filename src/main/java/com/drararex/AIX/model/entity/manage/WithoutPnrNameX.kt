/*
 * Immutable name record; all five fields are required and non-null.
 */
package com.drararex.AIX.model.entity.manage

data class WithoutPnrNameX(
    val first: String,
    val last: String,
    val middle: String,
    val suffix: Any,
    val title: String
)
