package com.drararex.AIX.model.entity.smartAlerts

/**
 * A month and a year.
 */
class MonthYear(
    val month: String,
    val year: Int
)
