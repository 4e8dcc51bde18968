/*
 * Holds the change-email result; success is a String, while emailEnrolled is a Boolean.
 */
package com.drararex.AIX.model.entity.loginSignup

data class ChangeEmailResponse(
    val emailEnrolled: Boolean,
    val refId: String,
    val success: String,
    val userType: String
)
