/*
 * Pairs a path with a title, the same shape as CheckInHomeComponent.
 */
package com.drararex.AIX.model.entity.checkIn

data class CheckInHomeComponentX(
    val path: String,
    val title: String
)
