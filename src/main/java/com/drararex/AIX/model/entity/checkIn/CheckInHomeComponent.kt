/*
 * Pairs a path string with a title string as one value.
 */
package com.drararex.AIX.model.entity.checkIn

data class CheckInHomeComponent(
    val path: String,
    val title: String
)
