/*
 * Holds one customer's marketing preferences as a Boolean opt-in flag for each of six channels
 * (call, email, mail, push notification, SMS, WhatsApp), plus a separate dndFlag.
 */
package com.drararex.AIX.model.entity.loginSignup

/**
 * Mail has only its flag; the other five channels also carry an unsubscribe date and reason, typed
 * non-null Any, so no specific type is enforced.
 */
data class LoyalMarketingCommunicationX(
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
