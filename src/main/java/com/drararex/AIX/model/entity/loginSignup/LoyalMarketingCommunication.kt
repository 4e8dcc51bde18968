/*
 * Carries a member's marketing consent: an opt-in flag for each contact channel, a do-not-disturb
 * flag, and unsubscribe dates and reasons.
 */
package com.drararex.AIX.model.entity.loginSignup

/**
 * The unsubscribe fields are typed Any, so readers must check their runtime type before use; mail
 * alone has no date or reason.
 */
data class LoyalMarketingCommunication(
    val call: Boolean,
    val callUnsubDate: Any,
    val callUnsubReason: Any,
    val dndFlag: Boolean,
    val email: Boolean,
    val emailUnsubDate: Any,
    val emailUnsubReason: Any,
    val mail: Boolean,
    val pushNotification: Boolean,
    val pushUnsubDate: Any,
    val pushUnsubReason: Any,
    val sms: Boolean,
    val smsUnsubDate: Any,
    val smsUnsubReason: Any,
    val whatsapp: Boolean,
    val whatsappUnsubDate: Any,
    val whatsappUnsubReason: Any
)
