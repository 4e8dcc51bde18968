/*
 * Holds an applicable flag and a list of component path and title entries.
 */
package com.drararex.AIX.model.entity.checkIn

data class CheckInConfAllowedComponents(
    val applicable: Boolean,
    val components: List<CheckInConfComponent>
)
