/*
 * Wraps the single root component that RetroClaimModel exposes through its items field.
 */
package com.drararex.AIX.model.entity.retroClaim

data class RetroClaimItems(
    val root: RetroClaimRoot
)
