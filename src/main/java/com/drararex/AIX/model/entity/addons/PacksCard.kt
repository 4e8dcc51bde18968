/*
 * Holds one pack card's colour, title, offer, benefits, pssrCode and five icon slots with matching
 * descriptions.
 */
package com.drararex.AIX.model.entity.addons

/**
 * Icon and description slots 4 and 5, packsImage and packsOfferPrefix are typed Any, so readers
 * must type-check them.
 */
data class PacksCard(
    val cardColor: String,
    val iconDesc1: String,
    val iconDesc2: String,
    val iconDesc3: String,
    val iconDesc4: Any,
    val iconDesc5: Any,
    val packsBenefits: List<PacksBenefit>,
    val packsIcon1: String,
    val packsIcon2: String,
    val packsIcon3: String,
    val packsIcon4: Any,
    val packsIcon5: Any,
    val packsImage: Any,
    val packsOffer: String,
    val packsOfferPrefix: Any,
    val packsTitle: String,
    val pssrCode: String
)
