/*
 * Immutable emergency contact that keeps the phone number and its ISD code as separate strings.
 */
package com.drararex.AIX.model.entity.loginSignup

data class EmergencyContact(
    val familyName: String,
    val givenName: String,
    val isdCode: String,
    val phoneNumber: String,
    val relationship: String
)
