/*
 * Holds optional emergency-contact fields, with the phone split into ISD code and number.
 */
package com.drararex.AIX.model.entity.loginSignup

data class UpdateEmergencyContact(
    val familyName: String? = null,
    val givenName: String? = null,
    val isdCode: String? = null,
    val phoneNumber: String? = null,
    val relationship: String? = null
)
