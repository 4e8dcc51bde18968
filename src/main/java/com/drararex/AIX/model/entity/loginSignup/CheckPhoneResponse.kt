/*
 * Bundles phone enrollment and verification flags, passwordSetFlag and a masked email;
 * loyalCustomer is typed String, not Boolean.
 */
package com.drararex.AIX.model.entity.loginSignup

data class CheckPhoneResponse(
    val message: String,
    val phoneNumberEnrolled: Boolean,
    val phoneVerified: Boolean,
    val refId: String,
    val userType: String,
    val passwordSetFlag: Boolean,
    val emailMasked: String,
    val loyalCustomer: String,
)
