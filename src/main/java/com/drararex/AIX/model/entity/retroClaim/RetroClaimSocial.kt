/*
 * Pairs one social link with its logo, both as strings.
 */
package com.drararex.AIX.model.entity.retroClaim

data class RetroClaimSocial(
    val socialLink: String,
    val socialLogo: String
)
