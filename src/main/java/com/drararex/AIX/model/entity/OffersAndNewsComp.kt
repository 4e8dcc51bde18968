/*
 * Carries two headings, two card images and an arrow icon, each image with alt text, plus a list
 * of CardsItem entries.
 */
package com.drararex.AIX.model.entity

import com.google.gson.annotations.SerializedName

/**
 * Gson fills type from the JSON key ":type".
 */
data class OffersAndNewsComp(
    val arrowIconAltText: String,
    val arrowIconPath: String,
    val cardImageOneAltText: String,
    val cardImageOnePath: String,
    val cardImageTwoAltText: String,
    val cardImageTwoPath: String,
    val cardsItems: List<CardsItem>,
    val headingOne: String,
    val headingTwo: String,
    val targetBlankOrNot: String,
    @SerializedName(":type")
    val type: String
)
