/*
 * Immutable consent record like ConsentC, with an app-terms flag and MarketingCommunicationX for
 * the marketing choices.
 */
package com.drararex.AIX.model.entity.loginSignup

/**
 * appTnC has no timestamp field, unlike the privacy-policy and program-terms flags.
 */
data class ConsentX(
    val appTnC: Boolean,
    val consentType: String,
    val marketingCommunication: MarketingCommunicationX,
    val privacyPolicyAccepted: Boolean,
    val privacyPolicyAcceptedTimestamp: String,
    val programTnC: Boolean,
    val programTnCAcceptedTimestamp: String
)
