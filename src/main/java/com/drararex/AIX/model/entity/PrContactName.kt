/*
 * Immutable name made of first, middle, last and title, all required non-null strings.
 */
package com.drararex.AIX.model.entity

data class PrContactName(
    val first: String,
    val middle: String,
    val last: String,
    val title: String
)
