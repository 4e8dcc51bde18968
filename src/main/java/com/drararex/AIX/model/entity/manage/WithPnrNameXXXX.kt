/*
 * Immutable value holding name parts; suffix is typed Any, unconstrained.
 */
package com.drararex.AIX.model.entity.manage

data class WithPnrNameXXXX(
    val first: String,
    val last: String,
    val middle: String,
    val suffix: Any,
    val title: String
)
