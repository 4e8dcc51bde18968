/*
 * Immutable pairing of an icon string with a display name.
 */
package com.drararex.AIX.model.entity.checkIn

data class Object(
    val objectIcon: String,
    val objectName: String
)
