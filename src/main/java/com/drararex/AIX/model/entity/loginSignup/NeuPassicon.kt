/*
 * Immutable record of four strings: desktop, mobile, mobile app and value variants for neuPass.
 */
package com.drararex.AIX.model.entity.loginSignup

data class NeuPassicon(
    val neuPassDesktop: String,
    val neuPassMobile: String,
    val neuPassMobileApp: String,
    val neuPassValue: String
)
