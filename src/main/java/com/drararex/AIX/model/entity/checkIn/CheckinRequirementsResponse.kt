/*
 * Wraps check-in requirement data with untyped errors and response metadata.
 */
package com.drararex.AIX.model.entity.checkIn

data class CheckinRequirementsResponse(
    val `data`: CheckinReqData,
    val errors: Any,
    val metadata: Metadata
)
