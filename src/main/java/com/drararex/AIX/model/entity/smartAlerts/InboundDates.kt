/*
 * Only type is required; the six other fields default to null when omitted.
 */
package com.drararex.AIX.model.entity.smartAlerts

data class InboundDates(
    val type: String,
    val end: String? = null,
    val start: String? = null,
    val amount_min: Int? = null,
    val amount_max: Int? = null,
    val unit: String? = null,
    val approximate: Boolean? = null
)
