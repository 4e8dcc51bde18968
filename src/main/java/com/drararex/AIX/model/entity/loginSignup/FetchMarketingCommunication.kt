/*
 * Holds one Boolean flag per marketing channel, plus a dndFlag.
 */
package com.drararex.AIX.model.entity.loginSignup

data class FetchMarketingCommunication(
    val call: Boolean,
    val dndFlag: Boolean,
    val email: Boolean,
    val mail: Boolean,
    val pushNotification: Boolean,
    val sms: Boolean
)
