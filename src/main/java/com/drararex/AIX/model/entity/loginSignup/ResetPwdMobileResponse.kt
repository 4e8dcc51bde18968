/*
 * Wraps a single message string, with equality and copy coming from the data class.
 */
package com.drararex.AIX.model.entity.loginSignup

data class ResetPwdMobileResponse(
    val message: String
)
