/*
 * Groups three required string contact fields: country code, email address and phone number.
 */
package com.drararex.AIX.model.entity.loginSignup

data class PassengerAddress(
    val countryCode: String,
    val emailAddress: String,
    val phone: String
)
