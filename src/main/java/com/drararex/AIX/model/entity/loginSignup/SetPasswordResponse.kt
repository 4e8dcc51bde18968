/*
 * Carries a single message string as an immutable data class.
 */
package com.drararex.AIX.model.entity.loginSignup

data class SetPasswordResponse(
    val message: String,
)
