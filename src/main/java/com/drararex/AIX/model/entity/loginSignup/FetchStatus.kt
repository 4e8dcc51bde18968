/*
 * Holds a string code and message; grErrorCode is Any, so callers must cast it.
 */
package com.drararex.AIX.model.entity.loginSignup

data class FetchStatus(
    val code: String,
    val grErrorCode: Any,
    val message: String
)
