/*
 * Pairs each accepted policy flag with its timestamp string and nests a
 * LoyalMarketingCommunication object.
 */
package com.drararex.AIX.model.entity.loginSignup

data class LoyalConsent(
    val consentType: String,
    val marketingCommunication: LoyalMarketingCommunication,
    val privacyPolicyAccepted: Boolean,
    val privacyPolicyAcceptedTimestamp: String,
    val programTnC: Boolean,
    val programTnCAcceptedTimestamp: String
)
