package com.drararex.AIX.model.entity.loginSignup

/**
 * Only neuPassInfo and tierInfo default to null and may be omitted; every other field must be
 * given.
 */
data class PersonRequest(
    val details: Details,
    val emailAddresses: List<EmailAddresse>,
    val name: Name,
    val neuPassInfo: NeuPassInfoP? = null,
    val notificationPreference: String,
    val phoneNumbers: List<PhoneNumber>,
    val smsNotifier: SmsNotifier,
    val status: String,
    val tierInfo: TierInfo? = null,
    val type: String
)
