/*
 * Immutable value holding one card's description, heading, image path, image alt text and link.
 */
package com.drararex.AIX.model.entity

data class CardsItem(
    val cardDescription: String,
    val cardHeadingText: String,
    val cardImageAlt: String,
    val cardImagePath: String,
    val cardLink: String
)
