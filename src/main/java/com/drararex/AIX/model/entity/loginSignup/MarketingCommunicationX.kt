/*
 * Holds six Boolean marketing flags, a do-not-disturb flag among them, with no unsubscribe
 * details.
 */
package com.drararex.AIX.model.entity.loginSignup

data class MarketingCommunicationX(
    val call: Boolean,
    val dndFlag: Boolean,
    val email: Boolean,
    val mail: Boolean,
    val pushNotification: Boolean,
    val sms: Boolean
)
