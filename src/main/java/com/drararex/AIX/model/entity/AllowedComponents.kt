/*
 * Immutable pairing of an applicable flag with a list of Component entries.
 */
package com.drararex.AIX.model.entity

data class AllowedComponents(
    val applicable: Boolean,
    val components: List<Component>
)
