/*
 * Groups email enrollment and verification flags with message, refId and userType strings, all
 * declared non-null.
 */
package com.drararex.AIX.model.entity.loginSignup

data class CheckEmailResponse(
    val emailEnrolled: Boolean,
    val emailVerified: Boolean,
    val message: String,
    val refId: String,
    val userType: String
)
