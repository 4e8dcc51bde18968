/*
 * Immutable pair of a message and a refId, compared by value.
 */
package com.drararex.AIX.model.entity.loginSignup

data class ResendOtpResponse(
    val message: String,
    val refId: String
)
