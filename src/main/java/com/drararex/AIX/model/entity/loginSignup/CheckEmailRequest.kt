/*
 * Holds an email plus a sendOtp flag as one immutable value.
 */
package com.drararex.AIX.model.entity.loginSignup

data class CheckEmailRequest(
    val email: String,
    val sendOtp: Boolean,

)
