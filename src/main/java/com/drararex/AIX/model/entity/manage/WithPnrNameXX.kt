/*
 * Same fields as WithPnrName, in a separate type; suffix accepts any type.
 */
package com.drararex.AIX.model.entity.manage

data class WithPnrNameXX(
    val first: String,
    val last: String,
    val middle: String,
    val suffix: Any,
    val title: String
)
