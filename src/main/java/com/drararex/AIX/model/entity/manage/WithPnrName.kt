/*
 * Holds a name's parts as strings, except suffix, which accepts any type.
 */
package com.drararex.AIX.model.entity.manage

data class WithPnrName(
    val first: String,
    val last: String,
    val middle: String,
    val suffix: Any,
    val title: String
)
