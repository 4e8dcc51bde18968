/*
 * Holds the same fields as ConsentX but nests MarketingCommunicationXC for the marketing choices.
 */
package com.drararex.AIX.model.entity.loginSignup

/**
 * data class generates equals, hashCode and copy over all seven constructor properties.
 */
data class ConsentXC(
    val appTnC: Boolean,
    val consentType: String,
    val marketingCommunication: MarketingCommunicationXC,
    val privacyPolicyAccepted: Boolean,
    val privacyPolicyAcceptedTimestamp: String,
    val programTnC: Boolean,
    val programTnCAcceptedTimestamp: String
)
