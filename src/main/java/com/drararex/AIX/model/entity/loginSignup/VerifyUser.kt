/*
 * Immutable record of a user's verification result, combining loyalty, consent and policy flags
 * with nested brand, consent, mobile-number and status objects.
 */
package com.drararex.AIX.model.entity.loginSignup

import com.drararex.AIX.model.entity.PrimaryMobile

/**
 * emailVerified and phoneVerified hold text, unlike the Boolean flags beside them.
 */
data class VerifyUser(
    val activationFlag: String,
    val appTnC: Boolean,
    val brandData: BrandData,
    val brandLoyal: Boolean,
    val consent: ConsentX,
    val customerHash: String,
    val emailVerified: String,
    val grEnrollment: Boolean,
    val loyalCustomer: String,
    val marketingCommunication: Boolean,
    val phoneVerified: String,
    val primaryMobile: PrimaryMobile,
    val privacyPolicyAccepted: Boolean,
    val programId: String,
    val programTnC: Boolean,
    val sso: Boolean,
    val status: VerifyStatus
)
