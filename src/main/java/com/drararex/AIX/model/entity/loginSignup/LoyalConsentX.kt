/*
 * Has every LoyalConsent field plus an appTnC flag, and nests LoyalMarketingCommunicationX in
 * place of LoyalMarketingCommunication.
 */
package com.drararex.AIX.model.entity.loginSignup

data class LoyalConsentX(
    val appTnC: Boolean,
    val consentType: String,
    val marketingCommunication: LoyalMarketingCommunicationX,
    val privacyPolicyAccepted: Boolean,
    val privacyPolicyAcceptedTimestamp: String,
    val programTnC: Boolean,
    val programTnCAcceptedTimestamp: String
)
