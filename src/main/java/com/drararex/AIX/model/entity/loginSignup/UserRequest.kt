/*
 * Immutable value type carrying the signup details, with every field held as a string.
 */
package com.drararex.AIX.model.entity.loginSignup

data class UserRequest(
    val codeChallenge: String,
    val creationType: String,
    val dob: String,
    val email: String,
    val firstName: String,
    val gender: String,
    val lastName: String,
    val marketingConsent: String,
    val redirectUrl: String,
    val referralCode: String?,
    val salutation: String,
    val tcpConsent: String
)
