/*
 * Holds a brand loyalty record with one nested LoyalConsent; created and modified dates stay plain
 * strings.
 */
package com.drararex.AIX.model.entity.loginSignup

data class LoyalBrandData(
    val aaiNSKCustomerNumber: String,
    val aaiPersonKey: String,
    val brandActivationStatus: String,
    val brandLoyal: Boolean,
    val consent: LoyalConsent,
    val createdDate: String,
    val modifiedDate: String
)
