/*
 * Pairs an optional country code and phone number, both null by default.
 */
package com.drararex.AIX.model.entity.loginSignup

data class LoginDetailsMobile(
    val countryCode: String? = null,
    val phoneNumber: String? = null
)
