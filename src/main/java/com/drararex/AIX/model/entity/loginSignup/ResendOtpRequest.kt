/*
 * Holds a single refId string, compared and copied by value as a data class.
 */
package com.drararex.AIX.model.entity.loginSignup

data class ResendOtpRequest(
    val refId: String
)
