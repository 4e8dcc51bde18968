/*
 * Same single pan field as TaxInfo, yet a distinct type not interchangeable with it.
 */
package com.drararex.AIX.model.entity.loginSignup

data class TaxInfoC(
    val pan: String
)
