/*
 * Holds a password, its confirmation and a passwordResetToken; this class does not check that the
 * two passwords match.
 */
package com.drararex.AIX.model.entity.loginSignup

data class ResetPwdMobileRequest(
    val confirmPassword: String,
    val password: String,
    val passwordResetToken: String
)
