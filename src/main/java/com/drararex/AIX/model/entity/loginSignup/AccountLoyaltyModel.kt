/*
 * Bundles string fields and two lists into one read-only data class whose equality compares every
 * field.
 */
package com.drararex.AIX.model.entity.loginSignup

/**
 * The icons and neuPassicons lists are compared element by element in equals, and copy() reuses
 * the same list references.
 */
data class AccountLoyaltyModel(
    val aviatorBanner: String,
    val expiryDateIcon: String,
    val explorerBanner: String,
    val flightIcon: String,
    val highFlyerBanner: String,
    val icons: List<Icon>,
    val jetsetterBanner: String,
    val loyaltySection: String,
    val milesIcon: String,
    val neuCoins: String,
    val neuPassicons: List<NeuPassicon>,
    val orIcon: String,
    val signUpButton: String,
    val titleText: String,
    val vectorImage: String,
    val verticalLine: String,
    val welcomeText: String
)
