/*
 * Stores a name's parts; the suffix field accepts any non-null value.
 */
package com.drararex.AIX.model.entity.manage

data class WithoutPnrNameXX(
    val first: String,
    val last: String,
    val middle: String,
    val suffix: Any,
    val title: String
)
