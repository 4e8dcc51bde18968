/*
 * Holds one button's label, link and icon as strings.
 */
package com.drararex.AIX.model.entity.retroClaim

data class RetroClaimSocialButton(
    val buttonLabel: String,
    val buttonLink: String,
    val icon: String
)
