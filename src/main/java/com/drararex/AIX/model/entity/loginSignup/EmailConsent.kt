/*
 * Records consent flags for app terms, program terms and the privacy policy, with acceptance
 * timestamps kept as strings and marketing-communication preferences nested in their own object.
 */
package com.drararex.AIX.model.entity.loginSignup

data class EmailConsent(
    val appTnC: Boolean,
    val consentType: String,
    val marketingCommunication: EmailMarketingCommunication,
    val privacyPolicyAccepted: Boolean,
    val privacyPolicyAcceptedTimestamp: String,
    val programTnC: Boolean,
    val programTnCAcceptedTimestamp: String
)
