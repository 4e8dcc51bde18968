/*
 * Device entry carried by NotificationRequest; unlike Device, its platformaIdentifier is typed
 * String.
 */
package com.drararex.AIX.model.entity.notification

data class NoteDevice(
    val platformaIdentifier: String,
    val token: String
)
