/*
 * Element type of Details.devices; platformIdentifier is typed Any, so it accepts any value type.
 */
package com.drararex.AIX.model.entity.notification

data class Device(
    val platformIdentifier: Any,
    val token: String
)
