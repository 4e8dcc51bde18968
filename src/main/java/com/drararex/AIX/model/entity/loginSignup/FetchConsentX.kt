/*
 * Follows the FetchConsent shape but adds an app-terms flag and types its marketing choices as
 * FetchMarketingCommunicationX; every property is non-null.
 */
package com.drararex.AIX.model.entity.loginSignup

data class FetchConsentX(
    val appTnC: Boolean,
    val consentType: String,
    val marketingCommunication: FetchMarketingCommunicationX,
    val privacyPolicyAccepted: Boolean,
    val privacyPolicyAcceptedTimestamp: String,
    val programTnC: Boolean,
    val programTnCAcceptedTimestamp: String
)
