/*
 * Pairs an applicable flag with a list of RetroClaimComponent entries.
 */
package com.drararex.AIX.model.entity.retroClaim

data class RetroClaimAllowedComponents(
    val applicable: Boolean,
    val components: List<RetroClaimComponent>
)
