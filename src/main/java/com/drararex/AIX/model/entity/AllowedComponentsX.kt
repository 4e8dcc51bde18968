/*
 * Same shape as AllowedComponents, but its list holds ComponentX entries.
 */
package com.drararex.AIX.model.entity

data class AllowedComponentsX(
    val applicable: Boolean,
    val components: List<ComponentX>
)
