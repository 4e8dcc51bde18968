/*
 * Holds six boolean contact-channel preferences, including dndFlag, all required at construction.
 */
package com.drararex.AIX.model.entity

data class MarketingCommunication(
    val call: Boolean,
    val dndFlag: Boolean,
    val email: Boolean,
    val mail: Boolean,
    val pushNotification: Boolean,
    val sms: Boolean
)
