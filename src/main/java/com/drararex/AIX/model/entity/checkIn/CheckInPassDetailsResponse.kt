/*
 * Wraps a CheckInData payload under a single data property.
 */
package com.drararex.AIX.model.entity.checkIn

data class CheckInPassDetailsResponse(
    val data: CheckInData
)
