/*
 * Holds the same four string fields as NeuPassInfoP in a separate immutable record.
 */
package com.drararex.AIX.model.entity.loginSignup

data class NeuPassInfoV(
    val endDate: String,
    val planName: String,
    val startDate: String,
    val status: String
)
