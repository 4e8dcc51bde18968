/*
 * Holds a status as code and message strings, with grErrorCode typed non-null Any.
 */
package com.drararex.AIX.model.entity.loginSignup

data class LoyalStatus(
    val code: String,
    val grErrorCode: Any,
    val message: String
)
