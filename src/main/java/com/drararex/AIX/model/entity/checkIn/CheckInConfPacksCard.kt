/*
 * Holds the text, icon, image and offer fields of one packs card.
 */
package com.drararex.AIX.model.entity.checkIn

/**
 * Properties typed Any can hold whatever shape their JSON value has.
 */
data class CheckInConfPacksCard(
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
    val pssrCode: String
)
