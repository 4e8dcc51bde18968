/*
 * Carries the same six Boolean fields as FetchMarketingCommunication, as a separate type.
 */
package com.drararex.AIX.model.entity.loginSignup

data class FetchMarketingCommunicationX(
    val call: Boolean,
    val dndFlag: Boolean,
    val email: Boolean,
    val mail: Boolean,
    val pushNotification: Boolean,
    val sms: Boolean
)
