/*
 * Pairs a change-email request with its authorization string so both are passed together.
 */
package com.drararex.AIX.model.entity.loginSignup

data class ChangeEmailRequestWrapper(
    val changeEmailRequest: ChangeEmailRequest,
    val authorization: String
)
