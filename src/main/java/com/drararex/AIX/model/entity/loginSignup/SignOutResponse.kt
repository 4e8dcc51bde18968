/*
 * Immutable value holding a code, a message and a grErrorCode typed Any, which accepts any
 * non-null value.
 */
package com.drararex.AIX.model.entity.loginSignup

data class SignOutResponse(
    val code: String,
    val grErrorCode: Any,
    val message: String
)
