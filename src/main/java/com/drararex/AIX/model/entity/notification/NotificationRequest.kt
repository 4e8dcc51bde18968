/*
 * Request payload grouping one NoteDevice with the token, hash and notification type strings.
 */
package com.drararex.AIX.model.entity.notification

data class NotificationRequest(
    val device: NoteDevice,
    val fcmToken: String,
    val navHash: String,
    val notificationType: String,
    val tcpHash: String
)
