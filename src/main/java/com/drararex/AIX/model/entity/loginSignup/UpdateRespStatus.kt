/*
 * Status with a numeric code and message, and success and total counts kept as strings.
 */
package com.drararex.AIX.model.entity.loginSignup

data class UpdateRespStatus(
    val code: Int,
    val message: String,
    val success: String,
    val success_count: String,
    val total: String
)
