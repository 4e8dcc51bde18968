/*
 * A path and title pair, used as the list element of CheckInConfAllowedComponents.
 */
package com.drararex.AIX.model.entity.checkIn

data class CheckInConfComponent(
    val path: String,
    val title: String
)
