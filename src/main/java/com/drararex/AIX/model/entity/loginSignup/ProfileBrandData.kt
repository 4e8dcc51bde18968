/*
 * Carries two required string identifiers, with value equality and copy from the data class.
 */
package com.drararex.AIX.model.entity.loginSignup

data class ProfileBrandData(
    val aaiNSKCustomerNumber: String,
    val aaiPersonKey: String
)
