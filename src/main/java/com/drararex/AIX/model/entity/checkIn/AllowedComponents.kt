/*
 * Pairs an applicable flag with a list of Component entries, compared by value.
 */
package com.drararex.AIX.model.entity.checkIn

data class AllowedComponents(
    val applicable: Boolean,
    val components: List<Component>
)
