/*
 * Keeps the country code and the phone number as separate strings for a change-phone request.
 */
package com.drararex.AIX.model.entity.loginSignup

data class ChangePhoneRequest(
    val countryCode: String,
    val phone: String
)
