/*
 * Immutable consent record: privacy-policy and program-terms acceptance flags, each paired with a
 * timestamp string, plus marketing choices.
 */
package com.drararex.AIX.model.entity.loginSignup

data class ConsentC(
    val consentType: String,
    val marketingCommunication: MarketingCommunicationC,
    val privacyPolicyAccepted: Boolean,
    val privacyPolicyAcceptedTimestamp: String,
    val programTnC: Boolean,
    val programTnCAcceptedTimestamp: String
)
