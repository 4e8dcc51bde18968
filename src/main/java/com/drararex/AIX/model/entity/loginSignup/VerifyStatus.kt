/*
 * Holds a code and a message, plus grErrorCode typed Any, so that field accepts any non-null
 * value.
 */
package com.drararex.AIX.model.entity.loginSignup

data class VerifyStatus(
    val code: String,
    val grErrorCode: Any,
    val message: String
)
