/*
 * Holds an icon path and its rich text as non-null strings.
 */
package com.drararex.AIX.model.entity.checkIn

data class Icons(
    val iconPath: String,
    val richText: String
)
