package com.drararex.AIX.model.entity.loginSignup

/**
 * (Login) Total Member Points respectively with the expiry date
 */
data class ExpirySchedule(
    val expiry_date: String,
    val points: Double,
    val program_id: String
)
