/*
 * Pairs a Boolean applicability flag with a non-null list of ComponentXSearch values.
 */
package com.drararex.AIX.model.entity

data class AllowedComponentsXSearch(
    val applicable: Boolean,
    val components: List<ComponentXSearch>
)
