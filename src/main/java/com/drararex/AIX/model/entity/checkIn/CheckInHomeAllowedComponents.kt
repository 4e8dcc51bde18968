/*
 * Pairs an applicable flag with the check-in home components list.
 */
package com.drararex.AIX.model.entity.checkIn

data class CheckInHomeAllowedComponents(
    val applicable: Boolean,
    val components: List<CheckInHomeComponent>
)
