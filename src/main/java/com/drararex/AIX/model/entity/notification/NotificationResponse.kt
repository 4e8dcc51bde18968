/*
 * Pairs a Details record with a Status; both are declared non-null.
 */
package com.drararex.AIX.model.entity.notification

data class NotificationResponse(
    val details: Details,
    val status: Status
)
