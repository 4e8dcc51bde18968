/*
 * Carries the single email value for a change-email request.
 */
package com.drararex.AIX.model.entity.loginSignup

data class ChangeEmailRequest(
    val email: String
)
