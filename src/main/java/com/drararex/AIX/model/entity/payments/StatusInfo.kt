/*
 * Pairs a status string with an ErrorInfo and a warning text.
 */
package com.drararex.AIX.model.entity.payments

data class StatusInfo(
    val errorInfo: ErrorInfo,
    val status: String,
    val warningInfo: String
)
