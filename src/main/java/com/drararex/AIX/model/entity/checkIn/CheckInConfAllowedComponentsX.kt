/*
 * Same shape as CheckInConfAllowedComponents, but its list holds CheckInConfComponentX entries.
 */
package com.drararex.AIX.model.entity.checkIn

data class CheckInConfAllowedComponentsX(
    val applicable: Boolean,
    val components: List<CheckInConfComponentX>
)
