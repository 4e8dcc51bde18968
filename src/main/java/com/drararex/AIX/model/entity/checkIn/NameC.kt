/*
 * Holds five name parts as non-null values, and the suffix accepts any non-null type.
 */
package com.drararex.AIX.model.entity.checkIn

data class NameC(
    val first: String,
    val last: String,
    val middle: String,
    val suffix: Any,
    val title: String
)
