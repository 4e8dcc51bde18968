/*
 * Same six boolean fields as EmailMarketingCommunication; this is the type EmailConsentX nests.
 */
package com.drararex.AIX.model.entity.loginSignup

data class EmailMarketingCommunicationX(
    val call: Boolean,
    val dndFlag: Boolean,
    val email: Boolean,
    val mail: Boolean,
    val pushNotification: Boolean,
    val sms: Boolean
)
