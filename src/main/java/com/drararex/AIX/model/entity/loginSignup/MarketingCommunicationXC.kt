/*
 * Holds marketing contact preferences as a Boolean flag per channel, with an unsubscribe date and
 * reason for every channel except mail.
 */
package com.drararex.AIX.model.entity.loginSignup

/**
 * The unsubscribe date and reason fields are typed Any, so readers must cast them before use.
 */
data class MarketingCommunicationXC(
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
