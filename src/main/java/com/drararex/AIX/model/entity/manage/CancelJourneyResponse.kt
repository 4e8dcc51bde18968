/*
 * Holds a cancel-journey reply: errors and data are untyped Any, and only metadata is typed.
 */
package com.drararex.AIX.model.entity.manage

data class CancelJourneyResponse(
    val errors: Any,
    val data: Any,
    val metadata: Metadata,
)
