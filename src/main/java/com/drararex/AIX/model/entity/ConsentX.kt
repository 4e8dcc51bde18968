/*
 * Carries Consent's fields plus an appTnC flag, and uses MarketingCommunicationX for the marketing
 * part.
 */
package com.drararex.AIX.model.entity

data class ConsentX(
    val appTnC: Boolean,
    val consentType: String,
    val marketingCommunication: MarketingCommunicationX,
    val privacyPolicyAccepted: Boolean,
    val privacyPolicyAcceptedTimestamp: String,
    val programTnC: Boolean,
    val programTnCAcceptedTimestamp: String
)
