/*
 * Positional callers pass confirmPassword first, then password, matching parameter order.
 */
package com.drararex.AIX.model.entity.loginSignup

data class SetPasswordRequest(val confirmPassword: String, val password: String)
