/*
 * Same shape as AllowedComponents, but its list holds ComponentX entries instead.
 */
package com.drararex.AIX.model.entity.checkIn

data class AllowedComponentsX(
    val applicable: Boolean,
    val components: List<ComponentX>
)
