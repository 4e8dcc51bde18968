/*
 * Holds a phone number, its separate countryCode string and a sendOtp flag.
 */
package com.drararex.AIX.model.entity.loginSignup

data class CheckPhoneRequest(
    val countryCode: String,
    val phone: String,
    val sendOtp: Boolean
)
