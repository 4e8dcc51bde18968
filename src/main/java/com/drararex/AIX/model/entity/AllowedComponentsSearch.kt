/*
 * Same shape as AllowedComponents, but its list holds ComponentSearch entries.
 */
package com.drararex.AIX.model.entity

data class AllowedComponentsSearch(
    val applicable: Boolean,
    val components: List<ComponentSearch>
)
