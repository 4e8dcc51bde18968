/*
 * Holds a single string value under the property name retro_claim.
 */
package com.drararex.AIX.model.entity.retroClaim

data class RetroClaimColumnClassNames(
    val retro_claim: String
)
