/*
 * Pairs a phone number with its ISD code, both as required non-null strings.
 */
package com.drararex.AIX.model.entity.loginSignup

data class PrimaryMobileC(
    val isdCode: String,
    val phoneNumber: String
)
