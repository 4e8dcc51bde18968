/*
 * Same shape as RetroClaimAllowedComponents, but listing RetroClaimComponentX entries instead.
 */
package com.drararex.AIX.model.entity.retroClaim

data class RetroClaimAllowedComponentsX(
    val applicable: Boolean,
    val components: List<RetroClaimComponentX>
)
