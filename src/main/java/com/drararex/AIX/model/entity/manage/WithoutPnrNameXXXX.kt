/*
 * Holds a name's parts; copy() changes chosen fields and keeps the rest.
 */
package com.drararex.AIX.model.entity.manage

data class WithoutPnrNameXXXX(
    val first: String,
    val last: String,
    val middle: String,
    val suffix: Any,
    val title: String
)
