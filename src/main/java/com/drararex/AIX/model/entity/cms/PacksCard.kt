/*
 * Holds one pack card's content: five numbered icon and description pairs, an image, an offer, a
 * title, a code and a card color.
 */
package com.drararex.AIX.model.entity.cms

/**
 * The fourth and fifth icons and descriptions and the image are typed Any, so they accept values
 * of any type.
 */
data class PacksCard(
    val iconDesc1: String,
    val iconDesc2: String,
    val iconDesc3: String,
    val iconDesc4: Any,
    val iconDesc5: Any,
    val packsIcon1: String,
    val packsIcon2: String,
    val packsIcon3: String,
    val packsIcon4: Any,
    val packsIcon5: Any,
    val packsImage: Any,
    val packsOffer: String,
    val packsTitle: String,
    val pssrCode: String,
    val cardColor: String

)
