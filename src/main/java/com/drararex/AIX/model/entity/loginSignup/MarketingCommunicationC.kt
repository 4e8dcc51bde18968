/*
 * Holds per-channel marketing consent flags, with an unsubscribe date and reason for most
 * channels.
 */
package com.drararex.AIX.model.entity.loginSignup

/**
 * Unsubscribe dates and reasons are typed Any, so readers must check their runtime type before
 * use; mail has neither.
 */
data class MarketingCommunicationC(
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
