/*
 * Records whether a customer accepted the privacy policy and the program terms, pairing each flag
 * with a timestamp string, along with marketing communication choices.
 */
package com.drararex.AIX.model.entity.loginSignup

data class FetchConsent(
    val consentType: String,
    val marketingCommunication: FetchMarketingCommunication,
    val privacyPolicyAccepted: Boolean,
    val privacyPolicyAcceptedTimestamp: String,
    val programTnC: Boolean,
    val programTnCAcceptedTimestamp: String,

)
