/*
 * Holds a name's parts as an immutable value with generated equality and copy.
 */
package com.drararex.AIX.model.entity.manage

data class WithoutPnrName(
    val first: String,
    val last: String,
    val middle: String,
    val suffix: Any,
    val title: String
)
