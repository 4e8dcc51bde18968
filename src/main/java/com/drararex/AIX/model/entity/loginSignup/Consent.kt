/*
 * Combines the appTnC, programTnC and privacy-policy booleans with a consentType and a nested
 * MarketingCommunication; the acceptance timestamps are plain Strings, so nothing here checks
 * their format.
 */
package com.drararex.AIX.model.entity.loginSignup

data class Consent(
    val appTnC: Boolean,
    val consentType: String,
    val marketingCommunication: MarketingCommunication,
    val privacyPolicyAccepted: Boolean,
    val privacyPolicyAcceptedTimestamp: String,
    val programTnC: Boolean,
    val programTnCAcceptedTimestamp: String
)
