/*
 * Same shape as CheckInHomeAllowedComponents, but holds CheckInHomeComponentX items instead.
 */
package com.drararex.AIX.model.entity.checkIn

data class CheckInHomeAllowedComponentsX(
    val applicable: Boolean,
    val components: List<CheckInHomeComponentX>
)
