/*
 * Holds a person's name, where the middle name and title default to null when they are omitted.
 */
package com.drararex.AIX.model.entity.checkIn

data class Name(
    val first: String,
    val last: String,
    val middle: String?=null,
    val title: String?=null
)
