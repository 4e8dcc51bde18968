/*
 * Immutable consent record with app and program terms flags, privacy acceptance, their string
 * timestamps, a consent type and nested marketing-channel flags.
 */
package com.drararex.AIX.model.entity.loginSignup

data class EmailConsentX(
    val appTnC: Boolean,
    val consentType: String,
    val marketingCommunication: EmailMarketingCommunicationX,
    val privacyPolicyAccepted: Boolean,
    val privacyPolicyAcceptedTimestamp: String,
    val programTnC: Boolean,
    val programTnCAcceptedTimestamp: String
)
