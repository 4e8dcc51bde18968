/*
 * Immutable name parts; two instances are equal when all five fields are equal.
 */
package com.drararex.AIX.model.entity.manage

data class WithoutPnrNameXXX(
    val first: String,
    val last: String,
    val middle: String,
    val suffix: Any,
    val title: String
)
