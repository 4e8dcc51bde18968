/*
 * Flags whether a list of Component entries applies, alongside that list.
 */
package com.drararex.AIX.model.entity.addons

data class AllowedComponents(
    val applicable: Boolean,
    val components: List<Component>
)
