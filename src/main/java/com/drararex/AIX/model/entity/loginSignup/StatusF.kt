/*
 * Holds a code, a message and an Any-typed grErrorCode that accepts any non-null value.
 */
package com.drararex.AIX.model.entity.loginSignup

data class StatusF(
    val code: String,
    val grErrorCode: Any,
    val message: String
)
