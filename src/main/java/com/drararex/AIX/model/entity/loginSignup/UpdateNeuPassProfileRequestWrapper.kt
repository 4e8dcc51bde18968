/*
 * Pairs a profile update request with an authorization string; both are required and non-null.
 */
package com.drararex.AIX.model.entity.loginSignup

data class UpdateNeuPassProfileRequestWrapper(
    val updateNeuPassProfileRequest: UpdateNeuPassProfileRequest,
    val authorization: String
)
