/*
 * Holds a person's first, middle and last name plus title.
 */
package com.drararex.AIX.model.entity.checkIn

data class RetroName(
    val first: String,
    val last: String,
    val middle: String,
    val title: String
)
