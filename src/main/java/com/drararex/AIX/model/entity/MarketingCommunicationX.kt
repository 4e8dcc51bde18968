/*
 * Has the same six boolean fields as MarketingCommunication, but is a separate type, so neither
 * can stand in for the other.
 */
package com.drararex.AIX.model.entity

data class MarketingCommunicationX(
    val call: Boolean,
    val dndFlag: Boolean,
    val email: Boolean,
    val mail: Boolean,
    val pushNotification: Boolean,
    val sms: Boolean
)
