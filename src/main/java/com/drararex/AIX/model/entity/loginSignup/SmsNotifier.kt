/*
 * Holds five non-null strings, and its generated equality compares all five by value.
 */
package com.drararex.AIX.model.entity.loginSignup

data class SmsNotifier(
    val activationFlag: String,
    val customerHash: String,
    val emailVerified: String,
    val phoneVerified: String,
    val tcpNumber: String
)
