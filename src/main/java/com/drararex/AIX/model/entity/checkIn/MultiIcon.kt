/*
 * Groups a list of Icons under a title and an image path, each with a separate app variant.
 */
package com.drararex.AIX.model.entity.checkIn

data class MultiIcon(
    val titleText: String,
    val titleTextMobileApp: String,
    val imagePath: String,
    val imagePathApp: String,
    val icons: List<Icons>
)
