/*
 * Carries a warning as a numeric code, message text and status flag.
 */
package com.drararex.AIX.model.entity.loginSignup

data class Warning(
    val code: Int,
    val message: String,
    val status: Boolean
)
