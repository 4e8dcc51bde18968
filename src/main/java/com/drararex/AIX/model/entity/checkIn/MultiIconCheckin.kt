/*
 * Holds the titles, image path, rich text and icon list for a check-in entry as immutable values.
 */
package com.drararex.AIX.model.entity.checkIn

data class MultiIconCheckin(
    val titleText: String,
    val titleTextMobileApp: String,
    val imagePath: String,
    val richText: String,
    val icons: List<Icons>
)
