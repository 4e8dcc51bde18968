/*
 * Holds six non-null Boolean flags: dndFlag plus five named after contact channels.
 */
package com.drararex.AIX.model.entity.loginSignup

data class MarketingCommunication(
    val call: Boolean,
    val dndFlag: Boolean,
    val email: Boolean,
    val mail: Boolean,
    val pushNotification: Boolean,
    val sms: Boolean
)
