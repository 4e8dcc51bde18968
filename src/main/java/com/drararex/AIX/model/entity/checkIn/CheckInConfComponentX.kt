/*
 * A path and title pair, used as the list element of CheckInConfAllowedComponentsX.
 */
package com.drararex.AIX.model.entity.checkIn

data class CheckInConfComponentX(
    val path: String,
    val title: String
)
