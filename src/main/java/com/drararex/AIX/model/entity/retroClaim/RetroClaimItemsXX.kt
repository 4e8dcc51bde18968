/*
 * Wraps one RetroClaim value that sits under the JSON key retro_claim.
 */
package com.drararex.AIX.model.entity.retroClaim

data class RetroClaimItemsXX(
    val retro_claim: RetroClaim
)
