/*
 * Holds brand activation fields; modifiedDate and ticNumber are typed Any, so they take any
 * non-null value.
 */
package com.drararex.AIX.model.entity.loginSignup

data class BrandData(
    val brandActivationStatus: String,
    val consent: Consent,
    val createdDate: String,
    val modifiedDate: Any,
    val ticNumber: Any
)
