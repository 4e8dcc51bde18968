/*
 * Needs only type; end, start and month default to null.
 */
package com.drararex.AIX.model.entity.smartAlerts

data class OutboundDates(
    val end: String? = null,
    val start: String? = null,
    val type: String,
    val month: Int? = null
)
