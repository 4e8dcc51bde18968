/*
 * Immutable holder of six boolean flags: five contact channels plus dndFlag.
 */
package com.drararex.AIX.model.entity.loginSignup

data class EmailMarketingCommunication(
    val call: Boolean,
    val dndFlag: Boolean,
    val email: Boolean,
    val mail: Boolean,
    val pushNotification: Boolean,
    val sms: Boolean
)
