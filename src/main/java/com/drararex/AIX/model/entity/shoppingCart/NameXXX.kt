/*
 * Same fields as NameXX, but a distinct type, so the two never compare equal.
 */
package com.drararex.AIX.model.entity.shoppingCart

data class NameXXX(
    val first: String,
    val last: String,
    val middle: String,
    val suffix: Any,
    val title: String
)
