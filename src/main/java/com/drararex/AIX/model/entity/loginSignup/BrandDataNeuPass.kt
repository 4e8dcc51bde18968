/*
 * Carries only the two aai identifier strings that BrandDataC also has.
 */
package com.drararex.AIX.model.entity.loginSignup

data class BrandDataNeuPass(
    val aaiNSKCustomerNumber: String,
    val aaiPersonKey: String
)
