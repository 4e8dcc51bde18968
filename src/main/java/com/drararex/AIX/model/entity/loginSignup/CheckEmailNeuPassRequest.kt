/*
 * Carries an integer clientId, an email and a sendOtp flag together in one request.
 */
package com.drararex.AIX.model.entity.loginSignup

data class CheckEmailNeuPassRequest(
    val clientId: Int,
    val email: String,
    val sendOtp: Boolean
)
