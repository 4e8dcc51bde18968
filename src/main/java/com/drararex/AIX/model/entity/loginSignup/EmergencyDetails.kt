/*
 * Mutable emergency-contact holder; every field is nullable and defaults to null, so it can start
 * empty and be filled later.
 */
package com.drararex.AIX.model.entity.loginSignup

data class EmergencyDetails(
    var firstName: String? = null,
    var lastName: String? = null,
    var phoneNumber: String? = null,
    var relation: String? = null
)
