/*
 * Holds one benefit as an icon string and a text string.
 */
package com.drararex.AIX.model.entity.retroClaim

data class RetroClaimBenefit(
    val benefitIcon: String,
    val benefitText: String
)
