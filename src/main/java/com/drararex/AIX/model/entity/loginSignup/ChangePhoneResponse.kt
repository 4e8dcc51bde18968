/*
 * Has the same shape as ChangeEmailResponse, but its Boolean is phoneNumberEnrolled.
 */
package com.drararex.AIX.model.entity.loginSignup

data class ChangePhoneResponse(
    val phoneNumberEnrolled: Boolean,
    val refId: String,
    val success: String,
    val userType: String
)
