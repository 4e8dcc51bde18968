/*
 * Pairs an applicable flag with a list of Component entries.
 */
package com.drararex.AIX.model.entity.cms

data class AllowedComponents(
    val applicable: Boolean,
    val components: List<Component>
)
