/*
 * Pairs each consent flag with an acceptance timestamp that is kept as an unparsed string.
 */
package com.drararex.AIX.model.entity

data class Consent(
    val consentType: String,
    val marketingCommunication: MarketingCommunication,
    val privacyPolicyAccepted: Boolean,
    val privacyPolicyAcceptedTimestamp: String,
    val programTnC: Boolean,
    val programTnCAcceptedTimestamp: String
)
