/*
 * Bundles a SetPasswordRequest with an authorization string into one immutable value with
 * value-based equality.
 */
package com.drararex.AIX.model.entity.loginSignup

data class SetPasswordRequestWrapper(
    val setPasswordRequest: SetPasswordRequest,
    val authorization: String,
)
