/*
 * Immutable record of a user account reached by email: verification, consent and program flags
 * plus brand and status sub-objects. Some flags, such as emailVerified, are Strings while others
 * are Booleans.
 */
package com.drararex.AIX.model.entity.loginSignup

/**
 * Every property is non-null and has no default, so each construction must supply all sixteen
 * values.
 */
data class EmailUser(
    val activationFlag: String,
    val appTnC: Boolean,
    val brandData: EmailBrandData,
    val consent: EmailConsentX,
    val customerHash: String,
    val emailVerified: String,
    val grEnrollment: Boolean,
    val loyalCustomer: String,
    val marketingCommunication: Boolean,
    val phoneVerified: String,
    val primaryEmailId: String,
    val privacyPolicyAccepted: Boolean,
    val programId: String,
    val programTnC: Boolean,
    val sso: Boolean,
    val status: EmailStatus
)
