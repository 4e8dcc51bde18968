/*
 * Pairs a benefit name with an icon string; both are non-null.
 */
package com.drararex.AIX.model.entity.addons

data class LoyaltyBenefit(
    val loyaltyBenefitIcon: String,
    val loyaltyBenefitName: String
)
