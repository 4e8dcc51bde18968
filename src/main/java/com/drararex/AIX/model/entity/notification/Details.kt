/*
 * Value holder nested in NotificationResponse: an Int id, Long timestamps, a list of Device
 * entries, and token, hash and notification type strings.
 */
package com.drararex.AIX.model.entity.notification

data class Details(
    val _id: Int,
    val createdDateTime: Long,
    val devices: List<Device>,
    val fcmToken: String,
    val lastDateOfAppAccess: Long,
    val navHash: String,
    val notificationType: String,
    val tcpHash: String,
    val updatedDateTime: Long
)
