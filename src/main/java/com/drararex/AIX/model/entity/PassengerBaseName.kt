/*
 * Holds four required non-null name parts, so callers must pass middle and title even when they
 * are empty.
 */
package com.drararex.AIX.model.entity

data class PassengerBaseName(
    val first: String,
    val middle: String,
    val last: String,
    val title: String
)
