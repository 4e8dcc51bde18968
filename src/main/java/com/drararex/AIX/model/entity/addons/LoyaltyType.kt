package com.drararex.AIX.model.entity.addons

/**
 * Plain data holder for a tier's type, message and icon strings.
 */
data class LoyaltyType(
    val tierIcon: String,
    val tierMsg: String,
    val tierType: String
)
