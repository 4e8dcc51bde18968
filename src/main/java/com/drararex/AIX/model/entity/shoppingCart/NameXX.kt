/*
 * Holds a person's name parts as one immutable value with generated equality.
 */
package com.drararex.AIX.model.entity.shoppingCart

data class NameXX(
    val first: String,
    val last: String,
    val middle: String,
    val suffix: Any,
    val title: String
)
