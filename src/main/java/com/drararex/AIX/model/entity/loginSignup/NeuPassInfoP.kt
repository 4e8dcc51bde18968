/*
 * Immutable record of a plan's name, status, and start and end dates, all held as strings.
 */
package com.drararex.AIX.model.entity.loginSignup

data class NeuPassInfoP(
    val endDate: String,
    val planName: String,
    val startDate: String,
    val status: String
)
