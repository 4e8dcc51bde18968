/*
 * Holds a time difference as separate hour and minute counts.
 */
package com.drararex.AIX.model.utility

data class CalendarDiff(
    val hours: Long,
    val minutes: Long,
)
