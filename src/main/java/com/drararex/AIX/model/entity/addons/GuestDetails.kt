/*
 * Holds guest-form titles, image paths, a loyalty benefit list and flags as one immutable value
 * with no logic of its own.
 */
package com.drararex.AIX.model.entity.addons

/**
 * Equality and copy cover all thirteen properties; disableLoyaltyCheck is typed Any, so it accepts
 * any non-null value.
 */
data class GuestDetails(
    val authorFlag: Boolean,
    val companyTitle: String,
    val disableLoyaltyCheck: Any,
    val emergencyContactTitle: String,
    val infantTitle: String,
    val loyaltyBenefits: List<LoyaltyBenefit>,
    val loyaltyDescription: String,
    val loyaltyImagePath: String,
    val loyaltyTitle: String,
    val policyImagePath: String,
    val policySectionTitle: String,
    val primaryContactTitle: String,
    val selectGuestTitle: String
)
