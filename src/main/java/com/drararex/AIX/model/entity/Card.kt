/*
 * Holds a card's heading, description, image path and links; only mobileCardLink may be null.
 */
package com.drararex.AIX.model.entity

data class Card(
    val cardDescription: String,
    val cardHeadingText: String,
    val cardImagePath: String,
    val cardLink: String,
    val mobileCardLink: Any?,
    val openLinkInNewTab: Any
)
