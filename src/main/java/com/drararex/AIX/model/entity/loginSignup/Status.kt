/*
 * Pairs a message with a status string, and both must be non-null.
 */
package com.drararex.AIX.model.entity.loginSignup

data class Status(
    val message: String,
    val status: String
)
